/*
 * Shows a server-supplied advertising image with clickable regions in a Swing panel, and falls
 * back to a logo or a text message when it cannot. A load starts from loadAdvertising, either
 * directly or through init, a player-state event or a deferred updateIt call. It builds a Base64
 * query from track and client details, fetches XML through loadURL and, once the request reaches
 * LOADED, rebuilds the image map and decodes the embedded image. While a load runs, the content is
 * dimmed and an animated indicator, centred by calcCenterPointForLoadingImage, is shown; the
 * response listener hides it again.
 */
package com.solvato.widgets.advertising;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.dom.SimpleDocument;
import org.jdesktop.dom.SimpleNodeList;
import org.jdesktop.http.Method;
import org.jdesktop.http.Session;
import org.jdesktop.http.async.AsyncHttpRequest.ReadyState;
import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

import solvato.AnimatedImagePanel;
import solvato.Base64Encoder;
import solvato.ComponentFactory;
import solvato.CryptoLibrary;
import solvato.DisplayText;
import solvato.PlayerManager;
import solvato.FeatureFlags;
import solvato.FileCanonicalizer;
import solvato.PlatformUtils;
import solvato.PlayerEvent;
import solvato.PlayerStateDispatcher;
import solvato.ContentListener;
import solvato.TrackEntry;
import solvato.TrustingHostnameVerifier;
import solvato.ValueFlag;
import solvato.AdvertisingDialog;

/**
 * Registers itself in the constructor with the system preferences and the player-state dispatcher,
 * so preference edits and track changes reach this panel without outside wiring.
 */
public class InfoPanelSwingXWSNew extends InfoPanel_AC implements PreferenceChangeListener, ContentListener {

    Logger logger = Logger.getLogger(this.getClass().getName());
    private ComponentFactory config;
    private Image contentImage;
    /**
     * Alpha levels for the three display states: the indicator draws at 0.8 while the content is
     * dimmed to 0.2 during a load, and the content returns to full opacity when idle.
     */
    private static float loaderAlpha = .8f;
    private static float loadingAlpha = .2f;
    private static float idleAlpha = 1f;
    private Session session;
    /**
     * Raw list of ImageMapArea entries, created lazily with room for four and refilled for each
     * successful response.
     */
    ArrayList imageMapAreas;
    /**
     * Base URL held in encrypted form; each load decrypts it with CryptoLibrary and appends
     * "params=" plus the encoded query.
     */
    String token = "Rq4flNZJIPY4o5XWVQbgADgEl3/zM0VI6hxRzcuIbeO0PGD2bEJAsQKoA2zjaglT";
    private TrackEntry adSource;
    /**
     * Starts true, so the first updateIt call triggers a load even if none was requested; adSource
     * is then null and a no-track request is sent.
     */
    private boolean pendingUpdate = true;
    private SwingWorker loadTask = null;
    private String loadingMessage;
    private String loadingHtml;
    private String serverErrorMessage;
    private String noInternetMessage;
    private Point centerPoint;
    private JXPanel contentPanel;
    JLabel imageLabel;
    private AnimatedImagePanel loadingIndicator;

    /**
     * The content panel is sized from getWidth and getHeight before the panel has a size;
     * setWholePanelSize at the end applies the real dimensions to both.
     */
    public InfoPanelSwingXWSNew(PlayerManager dualSoundPlayer, int width, int height) {
        config = ComponentFactory.getInstance();
        loadingMessage = config.getXmlValue("middleconsole/infopanel/message[@id='loading_message']");
        initSSL();

        setOpaque(false);

        imageLabel = new JLabel();
        imageLabel.setOpaque(false);
        imageLabel.setBackground(Color.blue);
        imageLabel.setHorizontalAlignment(JLabel.CENTER);
        imageLabel.setVerticalAlignment(JLabel.CENTER);

        // Both mouse listeners get this panel, which gives them access to the image map built from
        // the server response.
        imageLabel.addMouseListener(new InfoPanelSwingXWSNewClosure(this));
        imageLabel.addMouseMotionListener(new InfoPanelSwingXWSNewClosure2(this));

        contentPanel = new JXPanel();
        contentPanel.setBackground(Color.red);
        contentPanel.setOpaque(false);
        contentPanel.setSize(getWidth(), getHeight());
        contentPanel.setLayout(new MigLayout("", "push[]push", "push[]push"));
        contentPanel.add(imageLabel, "grow");

        loadingIndicator = new AnimatedImagePanel();
        loadingIndicator.setAlpha(loaderAlpha);
        loadingIndicator.loadImage(getClass().getResource("/res/pics/stuff/ajax-loader-strip.png"), 24);

        // Listener registration happens here, so every constructed panel keeps receiving
        // preference and player events.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);

        PlayerStateDispatcher.getInstance().addListener(this);


        add(contentPanel, 500);
        add(loadingIndicator, 501);

        setWholePanelSize(width, height);
    }

    /**
     * Sizes the panel and its content, lays the content out again and re-centres the loading
     * indicator; setPanelSize alone skips the layout and re-centring.
     */
    public void setWholePanelSize(int width, int height) {
        setPanelSize(width, height);
        contentPanel.setSize(width, height);
        contentPanel.doLayout();

        calcCenterPointForLoadingImage();
    }

    public void setPanelSize(int width, int height) {
        setSize(width, height);
        setPreferredSize(getSize());
        contentPanel.setSize(getSize());
    }

    /**
     * The dialog is made visible before loadInBackground starts, so it appears at once and fills
     * in with the headline's content afterwards.
     */
    final void showInfoPopup(String headLine) {
        AdvertisingDialog advertisingDialog;
        advertisingDialog = new AdvertisingDialog();
        advertisingDialog.setTitle("DeckPilot - Infos");
        advertisingDialog.setVisible(true);
        advertisingDialog.loadInBackground(headLine);
    }

    /**
     * Fallback for a disabled panel or an unreadable image: the bundled logo replaces the content
     * and the loading indicator is hidden.
     */
    public void showDisabledImage() {
        ImageIcon errorImage = new ImageIcon(getClass().getResource("/res/pics/um_logo.png"));
        showImage(errorImage.getImage());
        showLoadingImage(false);
    }

    final void addLinkToImageMap(ImageMapArea imageMapArea) {
        if (imageMapAreas == null) {
            imageMapAreas = new ArrayList(4);
        }
        imageMapAreas.add(imageMapArea);
    }

    final void clearImageMap() {
        if (imageMapAreas != null) {
            imageMapAreas.clear();
        }
    }

    /**
     * Converts corner coordinates to a rectangle, for example coords "10,20,110,70" give x=10,
     * y=20, width 100 and height 50. The href and target attributes are read without a null check,
     * so each area must carry them; title is optional. A null coords text leaves bounds null.
     */
    final ImageMapArea parseImageArea(Node areaItem) {
        final ImageMapArea imageMapArea = new ImageMapArea(this);
        Node coords = areaItem.getAttributes().getNamedItem("coords");
        String xywh = coords.getTextContent();
        Rectangle rect = xywh == null ? null : new Rectangle();
        if (rect != null) {
            // coords are given as "x1,y1,x2,y2"
            String[] itsCoords = xywh.split(",");
            rect.x = Integer.parseInt(itsCoords[0]);
            rect.y = Integer.parseInt(itsCoords[1]);
            rect.width = Integer.parseInt(itsCoords[2]) - rect.x;
            rect.height = Integer.parseInt(itsCoords[3]) - rect.y;
        }
        imageMapArea.bounds = rect;
        Node href = areaItem.getAttributes().getNamedItem("href");
        imageMapArea.href = href.getTextContent();
        Node target = areaItem.getAttributes().getNamedItem("target");
        imageMapArea.target = target.getTextContent();
        // The href variable is reused here to hold the optional title attribute.
        if ((href = areaItem.getAttributes().getNamedItem("title")) != null) {
            imageMapArea.title = href.getTextContent();
        }
        return imageMapArea;
    }

    private void initSSL() {
        try {
            session = new Session();

        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    @Override
    public void init() {
        boolean hasTracksLoaded = (PlayerManager.getInstance().getLeftPlayer().getCurrentTrack() != null
                || PlayerManager.getInstance().getRightPlayer().getCurrentTrack() != null);
        if (!hasTracksLoaded) {
            loadAdvertising(null, true);
        }
    }

    /**
     * Repaints first so the alpha change and the indicator's visibility show together.
     */
    final void showLoadingImage(boolean show) {
        repaint();

        if (show) {
            contentPanel.setAlpha(loadingAlpha);
            loadingIndicator.setVisible(true);
            loadingIndicator.startAnimation();
        } else {
            contentPanel.setAlpha(idleAlpha);
            loadingIndicator.setVisible(false);
            loadingIndicator.stopAnimation();
        }
    }

    /**
     * Always forces the load, so this overload never defers.
     */
    public void loadAdvertising(TrackEntry item) {
        loadAdvertising(item, true);
    }

    /**
     * A call with force false is deferred only when the panel is not showing but has a positive
     * size; pendingUpdate then makes updateIt retry. A zero-size hidden panel still loads. The
     * track is remembered either way so a deferred retry uses it.
     */
    public void loadAdvertising(final TrackEntry item, boolean force) {
        this.adSource = item;
        if (!isShowing() && getWidth() > 0 && getHeight() > 0 && !force) {
            pendingUpdate = true;
            return;
        }
        pendingUpdate = false;

        // A worker from an earlier call that has not finished is cancelled, so only the latest
        // request drives the display.
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancel(true);
        }
        loadTask = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                // The request is built on a minimum-priority thread that the worker waits on with
                // join, so the worker finishes only after loadURL has returned.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String genre = "UM_NO_GENRE", artist = "", album = "", title = "";
                            if (item != null) {
                                // Track fields are sent only while the panel is showing with a
                                // positive size; otherwise genre stays "UM_NO_GENRE" and the other
                                // fields are empty.
                                if (isShowing() && getWidth() > 0 && getHeight() > 0) {
                                    genre = item.getDisplayTitle();
                                    artist = item.getArtist();
                                    album = item.getTitle();
                                    title = item.getGenre();
                                }
                            }
                            // track and client details sent along with the request
                            DisplayText displayText = new DisplayText();
                            // The query string contains the panel's current width and height, is
                            // Base64-encoded as a whole and is passed as the single params value.
                            String encodedParams = "genre=" + PlatformUtils.decodeValue(genre) + "&w=" + getWidth() + "&h=" + getHeight() + "&artist=" + PlatformUtils.decodeValue(artist)
                                    + "&alb=" + PlatformUtils.decodeValue(album) + "&tit=" + PlatformUtils.decodeValue(title) + "&umv=" + PlatformUtils.decodeValue(displayText.version)
                                    + "&uos=" + PlatformUtils.decodeValue(displayText.osName) + "&uml=" + PlatformUtils.decodeValue(displayText.javaVersion) + "&umloc=" + PlatformUtils.decodeValue(displayText.location);
                            String crypedUrl = CryptoLibrary.getInstance().decrypt(token);
                            String b64EncodedparamString = Base64Encoder.encode(encodedParams);
                            String url = crypedUrl + "params=" + b64EncodedparamString;
                            if (isInfoPanelDebugMode()) {
                                logger.info("InfoPanel: URL=" + url);
                            }
                            loadURL(url);
                        } catch (Exception ex) {
                            logger.log(Level.WARNING, "", ex);
                        }
                    }
                });
                t.setPriority(Thread.MIN_PRIORITY);
                t.start();
                t.join();

                return true;
            }
        };
        // When the preference is off, the worker is created but never executed and the logo is
        // shown instead.
        if (!SystemPreferences.getInstance().isShowInfoPanel()) {
            showDisabledImage();
        } else {
            showLoadingImage(true);
            loadTask.execute();
        }
    }

    /**
     * Debug logging of the URL and request exception is enabled only when the system property is
     * exactly "true".
     */
    final boolean isInfoPanelDebugMode() {
        return System.getProperty("solvato.infopanel.debug", "false").equals("true");
    }

    /**
     * Turns the indicator on before loading; the LOADED handler in loadURL turns it off again.
     */
    public XmlHttpRequest loadRemoteConent(String url) {
        showLoadingImage(true);
        return loadURL(url);
    }

    /**
     * Returns once send has been called; results are handled in the ready-state listener, which
     * acts only on LOADED and always hides the indicator first.
     */
    final XmlHttpRequest loadURL(String url) {
        final XmlHttpRequest request = new XmlHttpRequest();
        request.setSession(session);

        request.addReadyStateChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (ReadyState.LOADED == evt.getNewValue()) {
                    showLoadingImage(false);

                    Exception ex = request.getException();
                    if (isInfoPanelDebugMode()) {
                        logger.info("Ex=" + ex);
                    }

                    if (ex == null) {
                        SimpleDocument doc = request.getResponseXML();

                        // A response that is not parseable XML counts as a server problem, while
                        // missing content, area list or content text returns silently and leaves
                        // the current display in place.
                        if (doc == null) {
                            showMessage_ServerProblems();
                            return;
                        }

                        Node uminfo = doc.getElement("uminfo/content");
                        if (uminfo == null) {
                            return;
                        }

                        SimpleNodeList areaItems = doc.getElements("uminfo/imagemap/area[@shape='rect']");
                        if (areaItems == null) {
                            return;
                        }
                        String imageText = uminfo.getTextContent();
                        if (imageText == null) {
                            return;
                        }
                        // The old image map is cleared only after all three required parts are
                        // present, so an incomplete response keeps the previous clickable regions.
                        clearImageMap();
                        for (int i = 0, areaItemsLength = areaItems.getLength(); i < areaItemsLength; i++) {
                            Node areaItem = areaItems.item(i);
                            ImageMapArea imageMapArea = parseImageArea(areaItem);
                            if (imageMapArea != null) {
                                addLinkToImageMap(imageMapArea);
                            }
                        }
                        // the content element carries the image as Base64 text
                        byte[] imageBytes = Base64Encoder.decode(imageText);
                        InputStream imgStream = new ByteArrayInputStream(imageBytes);
                        BufferedImage imageObj;
                        try {
                            // ImageIO.read returns null for bytes it cannot decode, which leads to
                            // the logo rather than an empty label.
                            if ((imageObj = ImageIO.read(imgStream)) != null) {
                                showImage(imageObj);
                            } else {
                                showDisabledImage();
                            }
                        } catch (Exception ex1) {
                            logger.log(Level.WARNING, "", ex1);
                        }
                    } else {
                        // The error message depends on the exception type: a SocketException shows
                        // the no-internet text; a SAXParseException whose body holds a 404 title
                        // shows the server message and any other parse error the logo; every other
                        // exception shows the server message.
                        if (ex instanceof SocketException) {
                            showMessage_NoInternetConnection();
                        } else {
                            String exceptionMessage = ex.getMessage();
                            if (ex instanceof SAXParseException) {
                                String responseText = request.getResponseText();
                                if (responseText.contains("<TITLE>404 Not Found</TITLE>")) {
                                    showMessage_ServerProblems();


                                } else {

                                    showDisabledImage();
                                }
                            } else {
                                showMessage_ServerProblems();

                            }
                        }


                    }
                }
            }
        });
        request.open(Method.GET, url);
        request.setFollowsRedirects(true);
        request.send();

        return request;
    }

    public JLabel getImageLabel() {
        return imageLabel;
    }

    /**
     * Keeps the image for getContentImage and puts it on the label as an icon.
     */
    final void showImage(Image bufferedImage) {
        contentImage = bufferedImage;
        imageLabel.setIcon(new ImageIcon(contentImage));


    }

    public Image getContentImage() {
        return contentImage;
    }

    /**
     * Standalone demo: opens a frame with the panel and loads a sample track; a failure creating
     * the TrackEntry leaves the item null and loads the no-track advertisement.
     */
    public static void main(String[] args) {

        final InfoPanelSwingXWSNew m = new InfoPanelSwingXWSNew(null, 200, 200);
        JFrame frame = new JFrame("Advertising");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setSize(600, 400);

        frame.add(m);
        frame.setVisible(true);
        TrackEntry item = null;
        try {
            item = new TrackEntry("");
        } catch (Exception ex) {
        }
        if (item != null) {
            item.setTitle("Dance");
            item.setArtist("Westbam");
        }
        m.loadAdvertising(item);
    }

    @Override
    public void playerStateChanged(PlayerEvent playerEvent) {
        // Only event id 0 with a player attached triggers a load, and only while the panel is
        // enabled in the preferences; the event data is taken as the track.
        if (playerEvent.eventId == 0) {
            if (SystemPreferences.getInstance().isShowInfoPanel()) {
                if (playerEvent.player != null) {
                    loadAdvertising(playerEvent.data);
                }
            }
        }
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
        // Visibility follows the show-info-panel preference unless feature 6 is enabled, in which
        // case the panel's visibility is left unchanged.
        if (pce.getKey().equals("g.show_info_panel")) {
            if (!FeatureFlags.isFeatureEnabled(6)) {
                setVisible(SystemPreferences.getInstance().isShowInfoPanel());
            }
        }
    }

    @Override
    public void updateIt() {
        if (pendingUpdate) {
            loadAdvertising(adSource);
        }
    }

    /**
     * The null check covers calls made before the constructor has created the indicator, for
     * example through updateUI.
     */
    private void calcCenterPointForLoadingImage() {
        if (loadingIndicator == null) {
            return;
        }
        centerPoint = ValueFlag.centeredPosition(getWidth(), getHeight(), loadingIndicator.getWidth(), loadingIndicator.getHeight());
        // When the indicator is larger than the panel, a negative coordinate is set to 0 so the
        // indicator stays inside the top-left edge.
        if (centerPoint.y < 0) {
            centerPoint.y = 0;
        }
        if (centerPoint.x < 0) {
            centerPoint.x = 0;
        }
        System.out.println("centerPointForLoadingImage = " + centerPoint);
        loadingIndicator.setLocation(centerPoint);
    }


    /**
     * Builds the loading HTML once from the template, filling in the logo, the loader image, the
     * panel's size at the time of the first call and the configured message; later calls reuse the
     * cached result.
     */
    public void showLoadingMessage(boolean showInfo) {
        if (loadingHtml == null) {
            String logoPath = getClass().getResource("/res/pics/um_logo.png").toExternalForm();

            loadingHtml = FileCanonicalizer.readText(getClass().getResourceAsStream("/res/tpl/infopanel_loading.tpl"));
            String loaderImgPath = getClass().getResource("/res/pics/stuff/ajax-loader.gif").toExternalForm();
            loadingHtml = loadingHtml.replaceAll("\\$imgSrc", logoPath);
            loadingHtml = loadingHtml.replaceAll("\\$width", String.valueOf(getWidth()));
            loadingHtml = loadingHtml.replaceAll("\\$height", String.valueOf(getHeight()));
            loadingHtml = loadingHtml.replaceAll("\\$loaderImg", loaderImgPath);
            loadingHtml = loadingHtml.replaceAll("\\$loadingMessage", loadingMessage);
        }
    }

    /**
     * The message is looked up in the configuration on first use and cached.
     */
    public void showMessage_ServerProblems() {
        if (serverErrorMessage == null) {
            serverErrorMessage = config.getXmlValue("errors/jdialog[@id='server_not_available']/message");
        }
        showTextMessage(serverErrorMessage);
    }

    /**
     * Clears any icon so that only the HTML text shows; the message is inserted into the markup as
     * it is, without escaping.
     */
    public void showTextMessage(String s) {
        String html = "<html><div style=\"color: white; width: 100%; text-align:center;\">" + s + "</div></html>";


        imageLabel.setIcon(null);
        imageLabel.setHorizontalAlignment(JLabel.CENTER);
        imageLabel.setText(html);
    }

    /**
     * Looked up lazily and cached like the server error message.
     */
    public void showMessage_NoInternetConnection() {
        if (noInternetMessage == null) {
            noInternetMessage = config.getXmlValue("middleconsole/infopanel/jlabel[@id='error_no_internetconnection']");
        }
        showTextMessage(noInternetMessage);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        calcCenterPointForLoadingImage();
    }
}
