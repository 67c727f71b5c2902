<html><body style="margin:0;text-align:center;">
<div style="width:$widthpx;height:$heightpx;">
<img src="$imgSrc"><br>
<img src="$loaderImg"><br>
$loadingMessage
</div>
</body></html>
