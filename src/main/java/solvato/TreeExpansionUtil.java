/*
 * Saves and restores which rows of a JTree are expanded, as a comma-separated string of row
 * numbers. getExpandedRows builds the string from the tree's current expansion, and
 * setExpandedRows expands those rows again.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeExpansionUtil {
	
	private static Logger logger = Logger.getLogger(TreeExpansionUtil.class.getName());
	
	/**
	 * Returns an empty string when the tree, model or root is missing, or when nothing under the
	 * root is expanded. Otherwise it returns ascending row numbers such as "0,3,7".
	 */
	public static String getExpandedRows(JTree tree) {
		
		String expandedRows = "";
		
		if (tree == null || tree.getModel() == null || tree.getModel().getRoot() == null) {
			return "";
		}
		
		Enumeration expanded = tree.getExpandedDescendants(new TreePath(tree.getModel().getRoot()));
		
		if (expanded == null) {
			return "";
		}
		
		ArrayList list = new ArrayList();
		while (expanded.hasMoreElements()) {
			list.add(tree.getRowForPath((TreePath) expanded.nextElement())); 
		}

		// Ascending order matters for restoring. Expanding lower rows first recreates the rows
		// they reveal, so later numbers point at the same nodes as when they were saved.
		Collections.sort(list);
		
		Iterator iterator = list.iterator();
		
		while (iterator.hasNext()) {
			Integer row = (Integer) iterator.next();
			// skip rows of paths that are not visible
			if (row.intValue() >=0) {
				expandedRows += row + ",";
			}
		}
		
		// Drops the separator left after the last row, so "0,3," becomes "0,3".
		if (expandedRows.endsWith(",")) {
			expandedRows = expandedRows.substring(0, expandedRows.length() - 1);
		}
		
		return expandedRows;
	}
	
	
	
	/**
	 * Expands rows in the order given. StringTokenizer skips empty tokens, so an empty string does
	 * nothing, and expandRow ignores a row out of range.
	 */
	public static void setExpandedRows(JTree tree, String expandedRows) {
		
		if (tree == null || expandedRows == null) {
			return;
		}
		
		StringTokenizer tokenizer = new StringTokenizer(expandedRows, ",");
		
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			
			int row = 0;
			try {
			row=Integer.parseInt(token);
			tree.expandRow(row);
			} catch (NumberFormatException e) {
				logger.log(Level.WARNING, "", e);
			}
			
		}
	}
	

}
