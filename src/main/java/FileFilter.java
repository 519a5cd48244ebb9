/*
 * Lists only .lps files, in any letter case, plus directories so the chooser can still browse.
 */
import java.io.File;

public class FileFilter extends javax.swing.filechooser.FileFilter
{
	
	public boolean accept(File file)
	{
		return file.getName().toLowerCase().endsWith(".lps") || file.isDirectory( );
    }
     public String getDescription( )
     {
         return "Logic Puzzle Solver files (*.lps)";
     }
}
