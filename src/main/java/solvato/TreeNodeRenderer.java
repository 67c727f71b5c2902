/*
 * Renders the nodes of a file archive tree as icon-less labels in the theme's colors. Folder nodes
 * get their own colors, an anchor highlight, a tooltip and a leading space, while history nodes
 * show their own name. The constructor registers the renderer for preference changes, and a change
 * to the upper-case setting re-reads that flag and the locale and repaints the view. Painting adds
 * the theme's rendering hints before the normal label painting.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public final class TreeNodeRenderer extends AntialiasedTreeCellRenderer implements PreferenceChangeListener
{    
    private FileArchiveTree view;
    private boolean upperCase;
    private Locale locale;



	public TreeNodeRenderer(final FileArchiveTree view)
	{		
		super();
        // The view must be assigned before refreshSettings runs, because refreshSettings repaints
        // it.
        this.view = view;
		
		// Register preference listener
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	    this.refreshSettings();

		// Disable icons for closed/open nodes
		this.setClosedIcon(null);
		this.setOpenIcon(null);
		
		// Disable icons for leaf nodes
		this.setLeafIcon(null);

		this.setBackgroundSelectionColor(Theme.selectionBackground);
		
        ComponentFactory.getInstance().loadBundles("filearchive,tree,header");
	}
	

	/**
	 * Reapply the theme colors whenever the UI is updated.
	 */
	public final void updateUI()
	{
	    super.updateUI();
	    
	    // Configure color
	    setTextNonSelectionColor(Theme.textNonSelection);
	    setTextSelectionColor(Theme.textSelection);
	    setBackgroundNonSelectionColor(Theme.backgroundNonSelection);
	    setBackgroundSelectionColor(Theme.selectionBackground);
	}


	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
	    JLabel label;
	    
	    // Cast node
	    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
	    
   		// Suppress the focus rectangle
	    label = (JLabel)super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, false);
	    
        // The selection background is set on every selected cell because one renderer instance
        // paints all rows, so the last color set would otherwise carry over to the next cell. It
        // uses the focused colors only when the focus policy exists and reports the tree as
        // focused.
        if(sel)
        {
    		if(MainFocusPolicy.isCreated() && MainFocusPolicy.getInstance().isCurrentFocus(tree))
    		{
    		    this.setBackgroundSelectionColor(Theme.selectionBackground);
    		    this.setForeground(Theme.textSelection);
    		}
    		else
    		{
                this.setBackgroundSelectionColor(Theme.unfocusedSelectionBackground);
                this.setForeground(Theme.unfocusedSelectionText);
    		}
        }

		// Get object from tree node		
		Object userObject = node.getUserObject();
     
		if (userObject instanceof Folder)
		{
            Folder ec = (Folder)((DefaultMutableTreeNode)value).getUserObject();
            this.setBorder(null);
            
            // Root node?
            if(((DefaultMutableTreeNode)value).isRoot())
            {
                // Do not paint background...
                label.setOpaque(false);
                
                // ... and set custom text.
                label.setText(Folder.FOLDER_ROOT_NAME);
            }
            else
            {            
                // Special case: folders with key 0 or 1
                if (ec.getKey().equals("0") || ec.getKey().equals("1"))
                {
                    // Display font in folder color or default color
                    java.awt.Color color = ec.getColor();
                    // Folders with key "0" or "1" fall back to the default text color when they
                    // have no color of their own.
                    if (color != null) 
                        this.setForeground(color);
                    else
                    	this.setForeground(Theme.defaultText);
                }
                else
                {
                    // Other folders reset the colors and font to theme values, so settings left
                    // over from the previous cell do not leak in; without a folder color, the
                    // foreground stays as the parent renderer set it.
                    this.setBackgroundNonSelectionColor(Theme.backgroundNonSelection);
                    this.setFont(Theme.getInstance().treeFont);
                    this.setTextNonSelectionColor(Theme.textNonSelection);
                    this.setTextSelectionColor(Theme.textSelection);
                    
                    // Paint font in group color                
                    java.awt.Color color = ec.getColor();
                    if (color != null)
                        this.setForeground(color);
                }
                
                // Is group marked as anchor position?
                DefaultMutableTreeNode dmtn = ((FileArchiveTree)tree).getAnchorNode();
                // The anchor check runs after the folder color is applied, so the anchor color
                // wins over it.
                if (dmtn != null)
                {
                    if (dmtn.equals(value))
                    {
                        // Yes, stand out from the other group names
                        this.setForeground(Theme.anchorText);
                    }
                }
                    
                // If selected, paint over the background color
                if(this.selected)
                    label.setOpaque(false);
                else
                    label.setOpaque(true);
                
                // Show the name as tool tip and prefix the text with a space
                label.setToolTipText(this.getText()); 
                
        		// The tooltip above is read before the space is added, so it shows the plain name.
        		label.setHorizontalAlignment(JLabel.LEFT);
        		label.setText(" " + this.getText());
            
                
		    }
            
            // Upper-casing sits outside the root/non-root branch, so it also applies to the root
            // name, and it uses the locale from the preferences, since case mapping depends on the
            // locale.
            if(this.upperCase)
                label.setText(label.getText().toUpperCase(this.locale));
            
            // Folder nodes return here, while history nodes and other objects fall through to the
            // final return.
            return label;
		}
		else if (userObject instanceof PlaylistHistory)
        {
            // Set the history name	            
            label.setText(((PlaylistHistory)node.getUserObject()).getName2());	            
        }
		
		return label;
	}



    /* (non-Javadoc)
     * @see java.util.prefs.PreferenceChangeListener#preferenceChange(java.util.prefs.PreferenceChangeEvent)
     */
    public final void preferenceChange(PreferenceChangeEvent pce)
    {
        String key = pce.getKey();
        
        // Only the upper-case font key triggers a refresh; changes to any other preference key are
        // ignored.
        if(key.equals("fa.use_uppercase_font"))
		{
			this.refreshSettings();
		}
    }

    
    public final void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        
        // The hints are added before the parent paints, so the label text is drawn with them.
        g2d.addRenderingHints(Theme.getInstance().renderingHints);
        super.paintComponent(g2d);  
    }
    
	private void refreshSettings()
	{		
		// The locale is re-read together with the flag so upper-casing follows the current
		// language; the repaint is skipped when no view was given.
		this.upperCase = SystemPreferences.getInstance().fa_useUpperCaseFontInTable();
        this.locale = SystemPreferences.getInstance().getLocale();
		
		if(view != null)
		    view.repaint();
	}
}
