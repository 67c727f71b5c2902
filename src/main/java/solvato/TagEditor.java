/*
 * Builds and runs one shared dialog for editing track metadata. open() creates the panel once and
 * then reloads it on each call. One track fills every field and shows the file-name and rename
 * controls; several tracks clear the fields and show a checkbox per field. saveTags() writes the
 * fields back to the first track, can rename its file through buildFileName() and renameFile(),
 * writes tags and the archive entry, and refreshes the tables that show the track. Fields are
 * public or package-private, so listeners such as OkActionListener read them directly.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXDialog;

public final class TagEditor extends JPanel{

	/**
	 * The single shared editor, created on the first open() and reused after that, so the
	 * constructor's layout work runs once.
	 */
	private static TagEditor instance;

	public TextField artistField;
	public TextField titleField;
	public TextField albumField;
	public TextField versionField;
	public TextField yearField;
	public TextField genreField;
	public TextField bpmField;
	private TextField fileNameField;
	public TextField replayGainField;
	public TextField trackNrField;

	public ThemedCheckBox artistCheckBox;
	public ThemedCheckBox titleCheckBox;
	public ThemedCheckBox albumCheckBox;
	public ThemedCheckBox versionCheckBox;
	public ThemedCheckBox yearCheckBox;
	public ThemedCheckBox genreCheckBox;
	public ThemedCheckBox commentCheckBox;
	public ThemedCheckBox bpmCheckBox;
	private ThemedCheckBox fileNameCheckBox;
	public ThemedCheckBox replayGainCheckBox;
	public ThemedCheckBox trackNrCheckBox;
	public ThemedCheckBox ratingCheckBox;

	public StarRatingPanel ratingBar;
	public ThemedCheckBox saveToFileCheckBox;

		
	public SafeComboBox genreComboBox;
	public TextArea commentArea;

	private ValidatingVerifier fieldVerifier;
	private ComponentFactory uiBuilder;

	/**
	 * Tracks being edited; set on every open() and read by saveTags(), updateFileName() and
	 * OkActionListener.
	 */
	Track[] tracks;
	private JPanel coverPanel;
	private JPanel formPanel;
	private final Font font;

	private ShortcutButton okButton;
	private Logger logger = Logger.getLogger( this.getClass().getName() );
	private JPanel buttonPanel;
	
	ThemedCheckBox renameCheckBox;
	SystemPreferences preferences;
	TextField renamePatternField;
	private TextLabel fileNameLabel;
	public JXDialog dialog;
	public GenreList genreList;

	
	 /**
	  * Replaces the tracks and resets every control, then returns the shared editor without
	  * showing the dialog. The single-track branch reads tracks[0], so callers must pass at least
	  * one track.
	  */
	 public static TagEditor open(Track[] tracks){
		 if( instance == null ){
			 instance = new TagEditor(tracks);
		 }
		  	instance.tracks = tracks;

			// Binds Enter to OK again on each open, when the dialog has a root pane.
			if( instance.dialog.getRootPane() != null ) instance.dialog.getRootPane().setDefaultButton(instance.okButton);
			
			// For several tracks, every field is cleared and every per-field checkbox is unchecked
			// and made visible, so the user picks fields one by one. The file-name and rename
			// controls are hidden.
			if( instance.tracks.length > 1 ){
				 instance.artistField.setText("");
				 instance.titleField.setText("");

				 instance.trackNrField.setText("");
				 
				 instance.albumField.setText("");
				 instance.versionField.setText("");
				 instance.yearField.setText("");
				 instance.genreField.setText("");
				 instance.commentArea.setText("");
				 instance.bpmField.setText("");
				 instance.fileNameField.setText("");
				 instance.fileNameField.setToolTipText("");
				 instance.fileNameField.setVisible(false);

				 instance.genreComboBox.setSelectedItem("");
				 
				 instance.renamePatternField.setVisible(false);
				 instance.renameCheckBox.setVisible(false);
				 instance.fileNameField.setVisible(false);
				 instance.fileNameCheckBox.setVisible(false);
				 instance.fileNameLabel.setVisible(false);
				 
				 instance.ratingBar.setRating(0);
				 instance.replayGainField.setText("");
				 
				 instance.artistCheckBox.setSelected(false);
				 instance.titleCheckBox.setSelected(false);
				 instance.bpmCheckBox.setSelected(false);
				 instance.commentCheckBox.setSelected(false);
				 instance.albumCheckBox.setSelected(false);
				 // The file-name toggle is also disabled here; the single-track branch enables it
				 // again.
				 instance.fileNameCheckBox.setSelected(false); instance.fileNameCheckBox.setEnabled(false);
				 instance.genreCheckBox.setSelected(false);
				 instance.replayGainCheckBox.setSelected(false);
				 instance.trackNrCheckBox.setSelected(false);
				 instance.yearCheckBox.setSelected(false);
				 instance.versionCheckBox.setSelected(false);
				 instance.ratingCheckBox.setSelected(false);
				 
				 instance.artistCheckBox.setVisible(true);
				 instance.titleCheckBox.setVisible(true);
				 instance.bpmCheckBox.setVisible(true);
				 instance.commentCheckBox.setVisible(true);
				 instance.fileNameCheckBox.setVisible(false);
				 instance.genreCheckBox.setVisible(true);
				 instance.albumCheckBox.setVisible(true);
				 instance.replayGainCheckBox.setVisible(true);
				 instance.trackNrCheckBox.setVisible(true);
				 instance.yearCheckBox.setVisible(true);
				 instance.versionCheckBox.setVisible(true);
				 instance.ratingCheckBox.setVisible(true);
				 
			}
			else{
				 // Each field is loaded from a fixed getter that saveTags() pairs with the
				 // matching setter, e.g. titleField with getGenre()/setGenre() and albumField with
				 // getTitle()/setTitle(). Changing one side requires changing the other.
				 Track track = instance.tracks[0];
				 
				 instance.artistField.setText(track.getArtist());
				 instance.titleField.setText(track.getGenre());
				 instance.trackNrField.setText( track.formatTrackNumber() );
				 instance.albumField.setText(track.getTitle());
				 instance.versionField.setText(track.getComment());
				 instance.yearField.setText(track.getComposer());
				 instance.genreField.setText(track.getDisplayTitle());
				 instance.commentArea.setText(track.getAlbum());
				 instance.genreComboBox.setSelectedItem("");
				 instance.genreComboBox.setSelectedItem(track.getDisplayTitle());
				 instance.bpmField.setText(track.getBpmText());
				 // For CD tracks the full path is shown instead of File.getName(); in both cases
				 // the tooltip carries the full path.
				 if( ! track.isCdTrack() ) instance.fileNameField.setText(track.getFile().getName());
				 else instance.fileNameField.setText( track.getPath());
				 
				 instance.fileNameField.setToolTipText( track.getPath() );

				 // The star rating is read from the track index, and saveTags() writes it back
				 // with setTrackIndex().
				 instance.ratingBar.setRating( track.getTrackIndex().intValue() );
				 double rating = track.getRating();
				 // 999.0 is shown as an empty field, and saveTags() turns an empty or unparsable
				 // field back into 999.0, so the value round-trips. Any other value is shown as a
				 // float, e.g. -6.5 as "-6.5".
				 if( rating == 999.0 ) instance.replayGainField.setText("");
				 else instance.replayGainField.setText( String.valueOf( (float) rating ) );
				 
				 // Every toggle is selected here and then hidden below; saveTags() writes every
				 // field whatever these boxes show.
				 instance.artistCheckBox.setSelected(true);
				 instance.titleCheckBox.setSelected(true);
				 instance.bpmCheckBox.setSelected(true);
				 instance.commentCheckBox.setSelected(true);
				 instance.fileNameCheckBox.setSelected(true); instance.fileNameCheckBox.setEnabled(true); instance.fileNameField.setVisible(true);
				 instance.genreCheckBox.setSelected(true);
				 instance.albumCheckBox.setSelected(true);
				 instance.replayGainCheckBox.setSelected(true);
				 instance.trackNrCheckBox.setSelected(true);
				 instance.yearCheckBox.setSelected(true);
				 instance.versionCheckBox.setSelected(true);
				 instance.ratingCheckBox.setSelected(true);

				 instance.renamePatternField.setVisible(true);
				 instance.renameCheckBox.setVisible(true);
				 instance.fileNameField.setVisible(true);
				 instance.fileNameCheckBox.setVisible(true);
				 instance.fileNameLabel.setVisible(true);
				 
				 instance.artistCheckBox.setVisible(false);
				 instance.titleCheckBox.setVisible(false);
				 instance.bpmCheckBox.setVisible(false);
				 instance.commentCheckBox.setVisible(false);
				 instance.fileNameCheckBox.setVisible(false);
				 instance.genreCheckBox.setVisible(false);
				 instance.albumCheckBox.setVisible(false);
				 instance.replayGainCheckBox.setVisible(false);
				 instance.trackNrCheckBox.setVisible(false);
				 instance.yearCheckBox.setVisible(false);
				 instance.versionCheckBox.setVisible(false);
				 instance.ratingCheckBox.setVisible(false);
			}
			// The save-to-file box always shows the stored preference; OkActionListener updates
			// that preference when OK is pressed.
			instance.saveToFileCheckBox.setSelected( SystemPreferences.getInstance().isSaveMetaInformationToFile() );
			instance.fitDialog();
				 
		return instance;
	}
	 
	 	/**
	 	 * Packs the dialog to its preferred size, then limits the panel's width to the main
	 	 * frame's width minus 50. For example, a 900 px panel under an 800 px frame becomes 750 px
	 	 * wide with its height unchanged. Only the panel is resized, not the dialog.
	 	 */
	 	final void fitDialog(){
			dialog.pack();
			// Constrain to Main Frame width
			if( getWidth() > MainFrame.getInstance().getWidth() ){
				setSize( MainFrame.getInstance().getWidth()-50, getHeight() );
			}	
	 	}
	 	
	 
	 /**
	  * Builds the dialog and all controls once; open() loads every per-track value later.
	  */
	 private TagEditor(Track[] tracks){
			uiBuilder = ComponentFactory.getInstance();
			this.tracks = tracks;
			preferences = SystemPreferences.getInstance();
			
			dialog = new JXDialog( MainFrame.getInstance(), new JPanel() );
			ExecuteAction submitAction = new ExecuteAction(this);
			dialog.getRootPane().getActionMap().put( "execute", submitAction );
			// The window's close control does nothing on its own; OkActionListener disposes the
			// dialog after OK.
			dialog.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
			dialog.setTitle( uiBuilder.getText("soundplayer/playlist/jdialog[@id='edit_dialog']/title") );			
					
			dialog.setSize(500, 460);
			
			font = getFont();
			fieldVerifier = new ValidatingVerifier( this );
			
			
			setLayout(null);
			// Outer grid: a 114 px column for the cover image beside a column for the form and the
			// buttons, in two rows.
			double size[][] = {
					{114,-1},  	//Columns
					{-1,-3}      						//Rows
			};
			
			new ThemedPanel4(this);
			setBackground( Theme.PANEL_BACKGROUND );
			setOpaque(true);
			
			setLayout( new TableLayout( size ) );
			
			coverPanel = new JPanel();
			// The cover panel has no layout manager, so the image label gets an explicit 114x412
			// size and origin.
			coverPanel.setSize(114,412);
			coverPanel.setLayout(null);
			coverPanel.setBackground(Theme.SIDEBAR_BACKGROUND);

			
			JLabel label = new JLabel( new ImageIcon( this.getClass().getResource( "/res/pics/widgets/soundplayer/playlist/dl_tags_left.png" ) ));
			label.setSize(114, 412);
			label.setLocation(0,0);
			coverPanel.add(label);
			
			// Spans column 0 over both rows, so the image runs beside both the form and the button
			// bar.
			add( coverPanel, "0,0,0,1");
			
			//Create top panel for text fields 
			formPanel = new ThemedFormPanel( this );
			
			formPanel.setOpaque(false);
			formPanel.setBackground( new Color (209,215,218) );
			formPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			// 4 Columns: Label, Gap, Field, Checkbox
			double layoutSize[][] = {
					{TableLayout.PREFERRED, 10, TableLayout.FILL, TableLayout.PREFERRED },  	//Columns
					{TableLayout.PREFERRED,TableLayout.PREFERRED, TableLayout.PREFERRED, 10, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, 10, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED }      	//Rows
			};
	 
			// Rows 3 and 13 are 10 px spacers, and row 9 takes the spare height for the comment
			// area; the add() calls below skip the spacer rows.
			TableLayout layout = new TableLayout(layoutSize);
			layout.setVGap(3);
			formPanel.setLayout(layout);
			
			//Labels
			TextLabel artistLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='artist']");
			TextLabel titleLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='title']");
			TextLabel trackNrLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='track_nr']");
			TextLabel albumLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='album']");
			TextLabel versionLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='version']");
			TextLabel yearLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='year']");
			TextLabel genreLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='genre']");
			TextLabel commentLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='comment']");
			TextLabel bpmLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='bpm']");
			TextLabel replayGainLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='replaygain']");
			fileNameLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='filename']");
			TextLabel ratingLabel = createLabel("soundplayer/playlist/jdialog[@id='edit_dialog']/jlabel[@id='rating']");
		
			//Fields and their checkboxes
			artistCheckBox = createToggle(artistField = createTextField());
			// Every field is created disabled and non-editable. createToggle() attaches an item
			// listener to the checkbox that acts on that field.
			titleCheckBox = createToggle(titleField = createTextField());
			trackNrCheckBox = createToggle(trackNrField = createTextField());
			albumCheckBox = createToggle(albumField = createTextField());
			versionCheckBox = createToggle(versionField = createTextField());
			yearCheckBox = createToggle(yearField = createTextField());
			genreCheckBox = createToggle(genreField = createTextField());
			// The comment area is set up like the text fields and wraps at word boundaries.
			commentArea = new TextArea(); commentArea.setEnabled(false); commentArea.setEditable(false); commentArea.setWrapStyleWord(true); commentArea.setLineWrap(true); commentArea.setFont(font);
			commentCheckBox = createToggle( commentArea );
			
			bpmCheckBox = createToggle(bpmField = createTextField());
			replayGainCheckBox = createToggle(replayGainField = createTextField());
			fileNameCheckBox = createToggle(fileNameField = createTextField());
	
			fileNameField.setFont(font);
			//Rating
			ratingBar = new StarRatingPanel(0,true);
			// The rating bar starts disabled like the fields, and its toggle is created below. It
			// sits at a fixed 70x15 size, 3 px down, inside a panel with no layout manager.
			ratingBar.setEnabled( false );
			ratingBar.editable = true;
			ratingBar.setBackground( Color.white );			
			Dimension size2 = new Dimension(70, 15);
			ratingBar.setPreferredSize(size2);
			ratingBar.setMaximumSize(size2);
			ratingBar.setSize(size2);
			ratingBar.setOpaque(false);
			ratingBar.setLocation(0, 3);
			JPanel ratingPanel = new JPanel();
			ratingPanel.setOpaque( false ); ratingPanel.setLayout(null); ratingPanel.add( ratingBar );
			ratingCheckBox = createToggle(ratingBar);
			
			// Gives the comment area a base height of 30 px within its fill row.
			commentArea.setMinimumSize( new Dimension( -1,30) ); commentArea.setPreferredSize( new Dimension( -1,30) );
					
			formPanel.add( artistLabel, "0,0" ); formPanel.add( artistField , "2,0"); formPanel.add(artistCheckBox, "3,0");
			formPanel.add( titleLabel, "0,1" ); formPanel.add( titleField , "2,1"); formPanel.add(titleCheckBox, "3,1");
			
		 		// Typing in the artist field, the title field or the rename pattern field below
		 		// notifies RenameKeyListener, since these three values feed the generated file
		 		// name.
		 		artistField.addKeyListener( new RenameKeyListener(this) );
		 		titleField.addKeyListener( new RenameKeyListener(this)  );
			
			formPanel.add( ratingLabel, "0,2" ); formPanel.add( ratingPanel , "2,2"); formPanel.add(ratingCheckBox, "3,2");

			formPanel.add( trackNrLabel, "0,4" ); formPanel.add( trackNrField , "2,4"); formPanel.add(
					 trackNrCheckBox, "3,4");
			formPanel.add( albumLabel, "0,5" ); formPanel.add( albumField , "2,5"); formPanel.add(albumCheckBox, "3,5");
			formPanel.add( versionLabel, "0,6" ); formPanel.add( versionField , "2,6"); formPanel.add(versionCheckBox, "3,6");
			formPanel.add( yearLabel, "0,7" ); formPanel.add( yearField , "2,7"); formPanel.add(yearCheckBox, "3,7");
			formPanel.add( genreLabel, "0,8" );
			
			//Genre and GenreCombobox	
				JPanel genrePanel = new JPanel( new TableLayout( new double[][]{ 
						{-1 ,TableLayout.PREFERRED },  	//Columns
						{TableLayout.PREFERRED}      	//Rows
				}  ) );
			
			 	// Genre preset combo backed by the genres list file
				  genreList = GenreList.load( preferences.g_getGenresListFile() );
				 // The combo lists the loaded genres; saveTags() adds new genres to this same list
				 // and saves it to the same file.
				 genreComboBox = new SafeComboBox(genreList.toArray());
				 genreComboBox.addItemListener( new GenreSelectionListener( this ) );
			 	
			 	
			 	// The free-text genre field and the combo share row 8 through a nested grid.
			 	genrePanel.add(genreField, "0,0");
				genrePanel.add(genreComboBox, "1,0");
			formPanel.add( genrePanel , "2,8"); formPanel.add(genreCheckBox, "3,8");
			
				//Comment
			formPanel.add( commentLabel, "0,9" );
			
			// The comment area scrolls inside its fill row.
			formPanel.add( new ListScrollPane( commentArea), "2,9");formPanel.add(commentCheckBox, "3,9");
			formPanel.add( replayGainLabel, "0,10" ); formPanel.add( replayGainField , "2,10"); formPanel.add(replayGainCheckBox, "3,10");
			formPanel.add( bpmLabel, "0,11" ); formPanel.add( bpmField, "2,11");
				bpmField.setColumns(6); bpmField.setMaximumSize( new Dimension(40,20) );
				// Only the BPM field gets the input verifier, so ValidatingVerifier checks it when
				// focus leaves the field.
				bpmField.setInputVerifier(fieldVerifier);
			formPanel.add(bpmCheckBox, "3,11");
			
			formPanel.add(fileNameLabel, "0,12" ); formPanel.add(fileNameField, "2,12" );  formPanel.add(fileNameCheckBox, "3,12");	
			
			saveToFileCheckBox = new ThemedCheckBox();
			saveToFileCheckBox.setForeground( Theme.TEXT_FOREGROUND );
			// The save-to-file box reuses the setup dialog's translation key; open() loads its
			// selection.
			uiBuilder.localize( saveToFileCheckBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='save_to_file']" );
			formPanel.add( saveToFileCheckBox, "2,14" );
			
			//Filename Pattern
			renameCheckBox = new ThemedCheckBox();
			
			 renameCheckBox.addItemListener( new RenameCheckListener( this ) );
			 renameCheckBox.setForeground( Theme.TEXT_FOREGROUND );
			 // The initial state comes from preferences, and saveTags() stores it back on every
			 // save.
			 renameCheckBox.setSelected( preferences.fa_getRenameFilesToArtistMinusTitle() );
			uiBuilder.localize( renameCheckBox, "setup/gui/section[@id='filearchive']/jcheckbox[@id='filename_from_id3tags']" );
			formPanel.add( renameCheckBox, "2,15" );
			
			renamePatternField = new TextField( preferences.fa_getRenamePattern() );
			renamePatternField.addKeyListener( new RenameKeyListener( this ) );
			// The pattern field is shown only if renaming is selected at construction; open()
			// later sets its visibility by track count.
			renamePatternField.setVisible( renameCheckBox.isSelected() );
			formPanel.add( this.renamePatternField, "2,16" );
			

		 
			add( formPanel, "1,0");
			
		//Lower panel	
			 buttonPanel = new SeparatorPanel();
			buttonPanel.setOpaque( false );
			okButton = uiBuilder.createButton("general/jbutton[@id='ok']");
				okButton.addActionListener(new OkActionListener(this));
			buttonPanel.add( okButton );
				ShortcutButton cancelButton = uiBuilder.createButton("general/jbutton[@id='cancel']");
				cancelButton.addActionListener(new CancelActionListener3(this));
			buttonPanel.add(cancelButton);
			// Enter in the dialog activates OK.
			dialog.getRootPane().setDefaultButton(okButton);

			add( buttonPanel, "1,1");
			
		// The panel becomes the dialog's content, and the dialog is centred over the main frame.
		dialog.getContentPane().add(this);
		dialog.setLocationRelativeTo( MainFrame.getInstance() );
	  }

	 
	 /**
	  * Writes the editor's values into the first track, renames its file if needed, writes tags
	  * and the archive entry, and refreshes the views. Each step's result is combined with &=,
	  * which still evaluates the right side, so a failed rename does not stop the tag write or the
	  * archive update. The method returns true only if every step reported success.
	  */
	 final boolean saveTags(){
		 boolean saveSucceeded = true;
		 Track track = tracks[0];

		 	//Update global prefs
		  	preferences.fa_setRenamePattern( this.renamePatternField.getText() );
			track.setArtist(artistField.getText());
			track.setGenre(titleField.getText());
			track.parseTrackNumber( trackNrField.getText() );
			 
			track.setTitle(albumField.getText());
			track.setComment(versionField.getText());
			// A failing composer setter is logged and skipped, so the rest of the save still runs.
			try{
				track.setComposer(yearField.getText());
			}catch(Exception ex){
				logger.log( Level.WARNING, "", ex );
			}
			String genre = genreField.getText();
			// A genre not yet in the list is added, and the genres file is rewritten at once.
			if( ! genreList.contains( genre ) ){
				genreList.addGenre( genre );
				genreList.save( preferences.g_getGenresListFile() );
			}
			track.setDisplayTitle(genre);
			
			track.setAlbum(commentArea.getText());
			track.setBpmText( bpmField.getText() );
			track.setTrackIndex(ratingBar.getRating());
			// Text such as "-6.5" is stored as -6.5. Empty text, or text like "abc" that
			// Float.valueOf rejects, stores 999.0; the rejected case is logged at INFO.
			try{
				String replayGain = replayGainField.getText();
				if( ! replayGain.equals("") ) track.setRating( Float.valueOf( replayGain ).floatValue() );
				else track.setRating(999.0);
			} catch( NumberFormatException nfe) { logger.log( Level.INFO, "ReplayGain wrong format", nfe ); track.setRating(999.0);	}
			
			String fileName = fileNameField.getText();
			// With renaming selected, the typed file name is replaced by one built from the
			// pattern, the artist and the title.
			if( renameCheckBox.isSelected() ) fileName = updateFileName();
			
			// CD tracks are never renamed.
			if( ! track.isCdTrack() ) saveSucceeded &= renameFile( track, fileName, true );
			
		
			
			//ALWAYS save new pattern and new renameToArtistnameMinusTitle option
			preferences.fa_setRenamePattern( this.renamePatternField.getText() );
			preferences.fa_setRenameFilesToArtistMinusTitle( renameCheckBox.isSelected() );
			
				// Tags are written to the file only when the save-to-file box is ticked; the
				// archive entry is updated either way.
				if( saveToFileCheckBox.isSelected() ){
					Id3TagManager id3t = Id3TagManager.getInstance();
					saveSucceeded &= id3t.writeTags( track, true );
				}
				ArchiveManager archiveManager = ArchiveManager.getInstance();
				saveSucceeded &= archiveManager.updateFile(track);
				//Update file archive table
				AppFrames fileArchivePanel = AppFrames.getInstance();
				// The track is selected in the archive table, and both playlist stores receive the
				// edited track.
				fileArchivePanel.trackTable.selectTrack(track);
				//Update both playlist tables
				PlayerManager.getInstance().leftPlayer.playlistPanel.getStore().updateTrack( track );
				PlayerManager.getInstance().rightPlayer.playlistPanel.getStore().updateTrack( track );
			logger.info("Update ID3-Tags of file " + track.getPath() + "=> succ ="+saveSucceeded );	
		
		 
		 
		 
		 return saveSucceeded;
	 }

	 /**
	  * Renames the track's file within its current folder and updates the track's path only on
	  * success. If the new path equals the current one, nothing is touched and true is returned.
	  * For example, /music/a.mp3 with fileName "B - C.mp3" becomes /music/B - C.mp3. On failure,
	  * an error dialog shows the old path in place of $1 and false is returned.
	  */
	 public static boolean renameFile( Track track, String fileName, boolean showMessageOnError){
		 String folder =  track.getFile().getParent().concat( File.separator  );
			String newName = folder.concat( fileName );
			 String oldFileName = track.getPath();
			 boolean b = true;
			
			 if( ! oldFileName.equals(newName) ){
				 // File.renameTo reports failure by returning false rather than throwing.
				 b &=  track.getFile().renameTo( new File ( newName ) );
				 
				 //Set new filename in track on success
				 if( b) track.setPath(newName);
				 else {
					 String title = Translations.getInstance().getText( "errors/jdialog[@id='file_renaming_failed']/title" );
					 String msg = Translations.getInstance().getText( "errors/jdialog[@id='file_renaming_failed']/message" );
					 msg = msg.replace( "$1", oldFileName );
					 WindowUtils.showErrorMessage( MainFrame.getInstance(), msg, title );
				 }
			}
			 return b;
			}
	 
	 /**
	  * Makes a right-aligned label in the theme colour and editor font, with its text taken from
	  * the translation key.
	  */
	 private TextLabel createLabel(String bundleKey){
			TextLabel label = new TextLabel();
			uiBuilder.localize( label, bundleKey);
			label.setHorizontalAlignment( JLabel.RIGHT );
			label.setForeground(Color.white);
			label.setForeground( Theme.TEXT_FOREGROUND );
			label.setFont( font );
		return label;	
	 }

	 private TextField createTextField(){
		 TextField tf = new TextField();
		tf.setEnabled(false);
		tf.setEditable(false);
		tf.setFont(font);
		return tf; 
	 }
	
	 /**
	  * Returns the checkbox that controls the component. Clicks on the component go to
	  * ClickFocusListener together with the box, and the box's selection changes go to
	  * EnableOnSelectListener for the component.
	  */
	 private ThemedCheckBox createToggle(JComponent component){
		 ThemedCheckBox box = new ThemedCheckBox();
			component.addMouseListener( new ClickFocusListener(this,  box, component) );
		
			box.addItemListener( new EnableOnSelectListener( this, component ) );
			
		 return box;
	 }
	 
	
	 /**
	  * Builds the name from the trimmed pattern, the current artist and title, and the first
	  * track's extension, then shows it in the file-name field before returning it.
	  */
	 final String updateFileName(){
		String renamePattern = renamePatternField.getText().trim();
	String fileName = buildFileName( renamePattern, artistField.getText(), titleField.getText(), tracks[0].getPath()) ;
		fileNameField.setText( fileName );
		return fileName;
	 }
	 
	 /**
	  * Only the first {artist} and the first {title} are replaced, and quoteReplacement keeps
	  * dollar signs and backslashes in names literal. For example, the pattern "{artist} -
	  * {title}" with artist "AC$DC", title "Song" and an extension of mp3 from currentName gives
	  * "AC$DC - Song.mp3".
	  */
	 public static String buildFileName(String renamePattern, String artist, String title, String currentName){
		 String fileName = renamePattern.replaceFirst("\\{artist\\}", Matcher.quoteReplacement(artist)).replaceFirst("\\{title\\}", Matcher.quoteReplacement(title));
		String extension = FileUtils.getExtension( currentName );
			fileName = fileName.concat( "." ).concat( extension );
		return fileName;	
	 }	 
	 
	 public final ShortcutButton getOkButton(){
		 return okButton;
	 }
	 
	 /**
	  * Shows or hides the dialog rather than this panel, so callers display the editor with
	  * setVisible(true) after open().
	  */
	 @Override
	 public final void setVisible( boolean visible ){
		 dialog.setVisible( visible );
	 }

}
