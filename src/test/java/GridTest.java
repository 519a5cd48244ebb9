/*
 * Drives the grid windows end to end through files, button clicks and dialogs. open writes puzzle
 * text to a temporary file, loads it through the home screen and finds the grid window that load
 * showed. answer runs an action while a background thread closes any message dialog and reports
 * its text. Every frame is disposed after each test.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

public class GridTest
{
  /**
   * A 3-category, 4-option puzzle. The first four block rows belong to region [0][0], so its block
   * (0,0) is 2; the next four belong to region [0][1], with 2 at (1,1) and 1 at (3,3); the last
   * four leave region [1][0] all 3. Two clues and no moves follow.
   */
  static final String FILE="3 4\nName\nPet\nColor\nAnn\nBob\nCy\nDee\nCat\nDog\nFish\nBird\nRed\nBlue\nGreen\nYellow\n"
    +"2 1 1 1\n1 3 3 3\n1 3 3 3\n1 3 3 3\n3 3 3 3\n3 2 3 3\n3 3 3 3\n3 3 3 1\n"
    +"3 3 3 3\n3 3 3 3\n3 3 3 3\n3 3 3 3\n2\nAnn likes red\nBob owns a dog\n0\n";

  @After
  public void close()
  {
    for(Frame frame:Frame.getFrames())
    {frame.dispose();}
  }

  //runs the action and closes the message it shows, giving back its text
  static String answer(Runnable action) throws Exception
  {
    // A one-element array lets the watcher lambda hand back the text; it stays null when no dialog
    // appears.
    String message[]=new String[1];
    Thread watcher=new Thread(() -> {
      try
      {
        // A modal message dialog blocks the action until this thread disposes it. The loop ends
        // when an interrupt hits the sleep, even one sent while the thread was not sleeping.
        while(true)
        {
          for(Window window:Window.getWindows())
          {
            if(window instanceof JDialog && window.isShowing())
            {
              message[0]=""+((JOptionPane)((JDialog)window).getContentPane().getComponent(0)).getMessage();
              window.dispose();
            }
          }
          Thread.sleep(50);
        }
      } catch (InterruptedException ex) {}
    });
    watcher.start();
    action.run();
    watcher.interrupt();
    // Joining before the read makes the watcher's last write visible to this thread.
    watcher.join();
    return message[0];
  }

  static Maingrid shown()
  {
    for(Frame frame:Frame.getFrames())
    {
      // A disposed grid is no longer displayable, so this finds the window still open, or returns
      // null if none is.
      if(frame instanceof Maingrid && frame.isDisplayable())
      {return (Maingrid)frame;}
    }
    return null;
  }

  static Maingrid open(String text) throws Exception
  {
    File file=File.createTempFile("grid",".lps");
    file.deleteOnExit();
    PrintWriter out=new PrintWriter(file);
    out.print(text);
    out.close();
    new HomeScreen().loadfile(file);
    return shown();
  }

  static int status(Maingrid grid,int i,int j,int k,int l)
  {
    return grid.gridregions[i][j].getblockstatus(k,l);
  }

  @Test
  public void openShowsTheFilesMarksLabelsAndClues() throws Exception
  {
    Maingrid grid=open(FILE);
    assertTrue(grid.isVisible());
    assertEquals(2,status(grid,0,0,0,0));
    assertEquals(1,status(grid,0,0,1,0));
    assertEquals(2,status(grid,0,1,1,1));
    assertEquals(1,status(grid,0,1,3,3));
    assertEquals(3,status(grid,1,0,0,0));
    // Region [0][0] takes the last category, Color, as its columns, and region [1][0] crosses Pet
    // rows with Color columns, so its column 3 is Yellow and its row 3 is Bird.
    assertEquals("Color",grid.gridregions[0][0].cat2.getCat_name());
    assertEquals("Pet",grid.gridregions[0][1].cat2.getCat_name());
    assertEquals("Pet",grid.gridregions[1][0].cat1.getCat_name());
    assertEquals("Yellow",grid.gridregions[1][0].cat2.getOpt_name(3));
    assertEquals("Bird",grid.gridregions[1][0].getblock(3,0).cat1optname);
    assertArrayEquals(new String[]{"Ann likes red","Bob owns a dog"},grid.usercontrols.cluebank.getItems());
  }

  @Test
  public void openReadsMoreCategoriesThanOptionsAndTellsAMissingFile() throws Exception
  {
    // Four categories give 3+2+1 regions of 9 blocks, or 18 rows of three; only the last row, row
    // 2 of region [2][0], starts with a 2.
    Maingrid grid=open("4 3\nA\nB\nC\nD\na0\na1\na2\nb0\nb1\nb2\nc0\nc1\nc2\nd0\nd1\nd2\n"+"3 3 3\n".repeat(17)+"2 3 3\n0\n0\n");
    assertEquals(2,status(grid,2,0,2,0));
    assertEquals("C",grid.gridregions[2][0].cat1.getCat_name());
    assertEquals("d0",grid.gridregions[2][0].getblock(2,0).cat2optname);
    assertEquals("c2",grid.gridregions[2][0].getblock(2,0).cat1optname);
    assertEquals("File does not Exist",answer(() -> new HomeScreen().loadfile(new File("no-such-grid.lps"))));
  }

  @Test
  public void clickCyclesAndIsChecked() throws Exception
  {
    Maingrid grid=open(FILE);
    Block block=grid.gridregions[1][0].getblock(0,0);
    // Starting from 3, the block goes to 1, then 2, then back to 3.
    block.doClick();
    assertEquals(1,block.getblocknum());
    block.doClick();
    assertEquals(2,block.getblocknum());
    block.doClick();
    assertEquals(3,block.getblocknum());
    Block second=grid.gridregions[0][1].getblock(1,0);
    // The second block ends at 3 after two clicks, yet the list holds five moves, and the last
    // records status 1, the number before that click.
    second.doClick();
    second.doClick();
    assertEquals(3,second.getblocknum());
    assertEquals(5,grid.moves.size());
    assertFalse(grid.moves.get(4).comporuser);
    assertEquals(1,grid.moves.get(4).status);
  }

  @Test
  public void autocompleteIsUndoneWithTheLastClick() throws Exception
  {
    Maingrid grid=open(FILE);
    // FILE stores no moves, so undo leaves the loaded marks alone.
    grid.undo();
    assertEquals(2,status(grid,0,0,0,0));
    Block block=grid.gridregions[1][0].getblock(2,1);
    block.doClick();
    block.doClick();
    // After the block is set to 2, autocomplete fills the rest of its row and column with 1.
    grid.usercontrols.autocompletebut.doClick();
    for(int i=0;i<4;i++)
    {
      assertEquals(i==1 ? 2 : 1,status(grid,1,0,2,i));
      assertEquals(i==2 ? 2 : 1,status(grid,1,0,i,1));
    }
    // The first undo takes back every autocomplete change and the second click, leaving the block
    // at 1; the second undo reaches the first click and empties the list.
    grid.usercontrols.undobut.doClick();
    assertEquals(1,block.getblocknum());
    assertEquals(3,status(grid,1,0,2,0));
    assertEquals(3,status(grid,1,0,0,1));
    grid.usercontrols.undobut.doClick();
    assertEquals(3,block.getblocknum());
    assertTrue(grid.moves.isEmpty());
  }

  @Test
  public void resetCheckAndHome() throws Exception
  {
    Maingrid grid=open(FILE);
    grid.gridregions[0][0].getblock(3,3).doClick();
    // Reset shows no message because the grid has marks, and it clears the file's marks as well as
    // the click.
    assertNull(answer(() -> grid.usercontrols.resetbut.doClick()));
    assertTrue(grid.moves.isEmpty());
    assertEquals(3,status(grid,0,0,0,0));
    assertEquals("The grid is not complete yet",answer(() -> grid.usercontrols.checkbut.doClick()));
    assertEquals("The grid is already clear",answer(() -> grid.usercontrols.resetbut.doClick()));
    for(Block block:grid.blocks())
    {block.setblock(1);}
    assertEquals("The grid is complete",answer(() -> grid.usercontrols.checkbut.doClick()));
    grid.usercontrols.homebut.doClick();
    assertFalse(grid.isDisplayable());
    assertTrue(grid.homescreen.isVisible());
  }

  @Test
  public void addClueAddsTypedCluesOnly() throws Exception
  {
    UserControls controls=open(FILE).usercontrols;
    controls.cluetxt.setText("Cy has a fish");
    controls.addcluebut.doClick();
    // The field was emptied by the first add, so the second press only shows a message.
    assertNotNull(answer(() -> controls.addcluebut.doClick()));
    assertArrayEquals(new String[]{"Ann likes red","Bob owns a dog","Cy has a fish"},controls.cluebank.getItems());
  }

  @Test
  public void saveAndReopenKeepsMarksCluesAndMoves() throws Exception
  {
    Maingrid grid=open(FILE);
    grid.gridregions[1][0].getblock(1,2).doClick();
    grid.usercontrols.cluetxt.setText("Dee is last");
    grid.usercontrols.addcluebut.doClick();
    File file=File.createTempFile("saved",".lps");
    file.deleteOnExit();
    File cluedata=new File(file.getPath()+"_cluedata");
    cluedata.deleteOnExit();
    grid.save(file);
    assertTrue(cluedata.exists());
    close();
    new HomeScreen().loadfile(file);
    grid=shown();
    // The undo after reopening restores the click, so the move list came back from the companion
    // file.
    assertEquals(1,status(grid,1,0,1,2));
    assertEquals(2,status(grid,0,1,1,1));
    assertArrayEquals(new String[]{"Ann likes red","Bob owns a dog","Dee is last"},grid.usercontrols.cluebank.getItems());
    grid.undo();
    assertEquals(3,status(grid,1,0,1,2));
  }

  @Test
  public void createGridBuildsABlankGridFromTypedNames() throws Exception
  {
    GridScreen screen=new GridScreen(new HomeScreen());
    screen.catcounttxt.setText("a");
    screen.optcounttxt.setText("3");
    // A non-numeric count shows a message and builds no name fields.
    assertNotNull(answer(() -> screen.nextbut.doClick()));
    assertNull(screen.cattxt);
    screen.catcounttxt.setText("4");
    screen.nextbut.doClick();
    for(int i=0;i<4;i++)
    {
      screen.cattxt[i].setText("C"+i);
      for(int j=0;j<3;j++)
      {screen.opttxt[i][j].setText("o"+i+j);}
    }
    // A name made only of spaces blocks creation: a message appears, no grid window opens and the
    // entry screen stays open.
    screen.opttxt[3][2].setText(" ");
    assertNotNull(answer(() -> screen.creategridbut.doClick()));
    assertNull(shown());
    screen.opttxt[3][2].setText("o32");
    screen.creategridbut.doClick();
    Maingrid grid=shown();
    assertFalse(screen.isDisplayable());
    assertEquals(3,grid.gridregions[0].length);
    assertEquals(0,grid.gridregions[3].length);
    // Columns run in reverse, so region [0][0] pairs C0 with C3, and block (0,2) of region [2][0]
    // has option o32 in its column.
    assertEquals("C3",grid.gridregions[0][0].cat2.getCat_name());
    assertEquals("o32",grid.gridregions[2][0].getblock(0,2).cat2optname);
    assertTrue(grid.gridregions[1][1].isclear());
  }
}
