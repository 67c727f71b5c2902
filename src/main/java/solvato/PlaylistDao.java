package solvato;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PlaylistDao
{
	private int							playerId;
	private ConnectionManager 			database;
	private Logger 						logger = Logger.getLogger(PlaylistDao.class.getName());
	private Connection 					connection;
	/**
	 * These are bound to the current connection. reloadFromDatabase replaces them when it fetches
	 * the connection again.
	 */
	private PreparedStatement 			countStatement,
										insertStatement,
										clearStatement,
										selectStatement,
										containsStatement,
										existsStatement,
										deleteStatement;
	private ArchiveDatabase				config;

	public PlaylistDao()
	{
		this.database = ConnectionManager.getInstance();
		this.connection = database.getConnection();
		Statement  sql = null;
		try
		{
			sql = this.connection.createStatement();
		}
		catch(Exception e)
		{
			logger.warning("DB error!");
			logger.warning(e.getLocalizedMessage());
			e.printStackTrace();
		}
		if(sql != null)
		{
			final String CHECK_PLAYLIST = "SELECT * FROM playlist";
			try
			{
				// check whether playlist table exists
				sql.execute(CHECK_PLAYLIST);
			}
			catch(SQLException se)
			{
				logger.info("No table playlist available!");
				// Any SQLException from the probe is treated as a missing table.
				createTable();
			}
		}
		else
		{
			logger.warning("DB error!");
		}
		// This runs even when no Statement could be created; its own failures are only logged.
		prepareStatements();
		this.config = ArchiveDatabase.getInstance();
	}

	public final void reloadFromDatabase()
	{
		this.database = ConnectionManager.getInstance();
		this.connection = database.getConnection();
		// Later calls use statements prepared on the newly fetched connection.
		prepareStatements();
	}

	public PlaylistDao(PlayList playList)
	{
		this();
		// this() has already prepared the statements; playerId is bound only when each query runs,
		// so setting it here is enough.
		this.playerId = playList.getPlayerId();
	}

	public final float getMaxPosition()
	{
		PreparedStatement stmnt = null;
		String sql = "SELECT MAX(position_index) FROM playlist WHERE player_id=?";
		// If the query fails, -1 is returned, and the caller's +1 then yields 0.
		float maxPos = -1;
		try
		{
			stmnt = this.connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			stmnt.setInt(1, this.playerId);
			ResultSet rs = stmnt.executeQuery();
			if(rs.next())
			{
				// MAX over no rows is SQL NULL, which getInt reads as 0. getInt also drops the
				// fraction, so a maximum of 2.75 becomes 2 and addEntry assigns 3.
				maxPos = rs.getInt(1);
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		return maxPos;
	}

	private TrackEntry readEntry(ResultSet rs)
	{
		TrackEntry entry = new TrackEntry(playerId);
		// The FA_FILE columns of the joined row fill the entry first; the playlist position is set
		// afterwards.
		entry.copyFrom(config.readFile(rs, null));
		try
		{
			float position = rs.getFloat("position_index");
			entry.setPosition(position);
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		return entry;
	}

	public final boolean addFile(TrackEntry item)
	{
		boolean success = false;
		int result = -1;
		try
		{
			insertStatement.setString(1, item.getId());
			insertStatement.setFloat(2, item.getPosition());
			insertStatement.setInt(3, this.playerId);
			// Under JDBC, executeUpdate returns a row count and never -1, so success means no
			// exception. A duplicate (file, player, position) breaks the primary key and returns
			// false.
			result = insertStatement.executeUpdate();
			if(result != -1)
			{
				success = true;
				logger.finer("File: " + item.getFile() + " successful added in Player " + this.playerId + " to position " + item.getPosition());
			}
			else
			{
				logger.warning("Failed to add file: " + item.getFile() + " to player " + this.playerId);
			}
		}
		catch(SQLException sqle)
		{
			logger.info("Couldn't insert file: " + item.getId() + " - " + item.getPath());
			success = false;
		}
		return success;
	}

	public final boolean clearPlaylist()
	{
		boolean success = false;
		try
		{
			this.clearStatement.setInt(1, this.playerId);
			// As in addFile, only an exception yields false.
			if(clearStatement.executeUpdate() != -1)
				success = true;
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't clear playlist.", sqle);
			success = false;
		}
		return success;
	}

	/**
	 * Check if this entry is already referenced by a playlist.
	 * A TrackEntry is represented by:
	 *	<ul>
	 *		<li>unique code
	 *		<li>position in the playlist (index)
	 *	</ul>
	 */
	public final boolean containsFile(TrackEntry item)
	{
		// This matches the exact (file, player, position) triple, so the same file at another
		// position gives false. isFileInPlaylist ignores position.
		try
		{
			containsStatement.setString(1, item.getId());
			containsStatement.setInt(2, playerId);
			containsStatement.setFloat(3, item.getPosition());
			ResultSet rs = containsStatement.executeQuery();
			return rs.next();
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
			return false;
		}
	}

	public final boolean isFileInPlaylist(Track item)
	{
		boolean result = false;
		try
		{
			// Unlike the cached statements, this one reopens a closed connection and is prepared
			// fresh and closed on every call.
			if(this.connection.isClosed())
			{
				this.connection = this.database.getConnection();
			}
			if(this.existsStatement != null)
				this.existsStatement.close();
			this.existsStatement = this.connection.prepareStatement("SELECT fa_file_id FROM playlist WHERE fa_file_id=? AND player_id=?");
			this.existsStatement.setString(1, item.getId());
			this.existsStatement.setInt(2, playerId);
			ResultSet rs = this.existsStatement.executeQuery();
			result = rs.next();
			rs.close();
			this.existsStatement.close();
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
			result = false;
		}
		return result;
	}

	private boolean createTable()
	{
		boolean success = false;
		try
		{
			Statement st = connection.createStatement();
			StringBuilder sb = new StringBuilder();
			sb.append("");
			sb.append("CREATE TABLE playlist (");
			sb.append("fa_file_id VARCHAR(32) NOT NULL,");
			sb.append("position_index FLOAT NOT NULL,");
			sb.append("player_id INTEGER NOT NULL,");
			// Including position_index in the key lets one file appear several times in a player's
			// list at different positions. The foreign key requires a matching FA_FILE row.
			sb.append("PRIMARY KEY (fa_file_id, player_id, position_index),");
			sb.append("FOREIGN KEY (fa_file_id) REFERENCES FA_FILE (id));");
			int result = st.executeUpdate(sb.toString());
			if(result != -1)
			{
				logger.info("Create blank playlist: successful");
				success = true;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't create blank playlist", sqle);
			success = false;
		}
		return success;
	}

	private void prepareStatements()
	{
		String sql = null;
		try
		{
			sql = "SELECT * FROM playlist p JOIN FA_FILE f ON p.fa_file_id=f.id WHERE player_id=? ORDER BY position_index ASC";
			selectStatement = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			sql = "SELECT COUNT(fa_file_id) FROM playlist WHERE player_id=?";
			countStatement = connection.prepareStatement(sql);
			sql = "INSERT INTO playlist (fa_file_id,position_index,player_id) VALUES(?,?,?)";
			insertStatement = connection.prepareStatement(sql);
			sql = "DELETE FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?";
			connection.prepareStatement(sql);
			sql = "DELETE FROM playlist WHERE fa_file_id=? AND player_id=?";
			deleteStatement = connection.prepareStatement(sql);
			ArchiveDatabase db = ArchiveDatabase.getInstance();
			// The CLEAR_PLAYLIST SQL comes from properties and must take exactly one int
			// parameter, the player id, which clearPlaylist binds.
			sql = db.properties.getProperty("CLEAR_PLAYLIST");
			clearStatement = connection.prepareStatement(sql);
			sql = "UPDATE playlist SET fa_file_id=?, position_index=?, player_id=? WHERE fa_file_id=? AND player_id=? AND position_index=?";
			connection.prepareStatement(sql);
			containsStatement = connection.prepareStatement("SELECT fa_file_id FROM playlist WHERE fa_file_id=? AND player_id=? AND position_index=?");
		}
		catch(SQLException sqle)
		{
			// The first failure skips all later statements, leaving those fields as they were,
			// which is null on the first run.
			logger.log(Level.WARNING, "", sqle);
		}
	}

	public final ArrayList<TrackEntry> getFiles()
	{
		ArrayList<TrackEntry> result = new ArrayList<TrackEntry>();
		try
		{
			selectStatement.setInt(1, this.playerId);
			ResultSet rs = selectStatement.executeQuery();
			// ORDER BY position_index makes list indexes follow position order, which insertEntry
			// relies on. If an error occurs partway, the rows read so far are returned.
			while(rs.next())
			{
				TrackEntry e = readEntry(rs);
				config.loadCuePoints(e);
				result.add(e);
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		return result;
	}

	public final int getFileCount()
	{
		int count = -1;
		try
		{
			this.countStatement.setInt(1, this.playerId);
			ResultSet rs = this.countStatement.executeQuery();
			while(rs.next())
			{
				// COUNT yields one row; -1 marks an error.
				count = rs.getInt(1);
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't get file count.", sqle);
			count = -1;
		}
		return count;
	}

	public final boolean removeFile(Track item)
	{
		boolean success = false;
		try
		{
			// Without a position, this deletes every row of this file for the player.
			deleteStatement.setString(1, item.getId());
			deleteStatement.setInt(2, this.playerId);
			if(deleteStatement.executeUpdate() != -1)
				success = true;
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't remove file from playlist: " + item.getId(), sqle);
			success = false;
		}
		return success;
	}
}
