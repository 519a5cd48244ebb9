/*
 * Shows and edits the solving grid for one puzzle and saves it as a text file plus a serialized
 * move list. The constructor only stores the data and hooks up the navigation buttons.
 * generategrid must run next: it stores the option names, lays out regions and labels, and
 * attaches the per-block listeners that record each click into the moves list. Undo, autocomplete,
 * reset, check and save all walk the regions through regions() or blocks(), whose fixed order is
 * also the order of block rows in the saved file. The moves list is shared state: clicks and
 * autocomplete append to it, undo pops from it and reset empties it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class Maingrid extends JFrame
{
  int numofcat,numofopt;
  /**
   * A triangle of regions: gridregions[i][j] pairs category i with category numofcat-1-j, and row
   * i has numofcat-1-i entries.
   */
  gridblock gridregions[][];
  String categorys[];
  String options[][];
  UserControls usercontrols;
  HomeScreen homescreen;
  /**
   * Each entry holds a block's position and its status before a change. comporuser is false for a
   * user click and true for an autocomplete change, which decides where undo stops.
   */
  List<gridaction> moves=new ArrayList<gridaction>();
  globals Globals=new globals();

  Maingrid(int num_of_cat,int num_of_opt,gridblock[][] regions,String[] cats,UserControls controls,HomeScreen home)
  {
    numofcat=num_of_cat;
    numofopt=num_of_opt;
    gridregions=regions;
    categorys=cats;
    usercontrols=controls;
    homescreen=home;
    setTitle("Logic Puzzle Solver");
    setIconImage(home.getIconImage());
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    ButtonHandler handler=new ButtonHandler();
    for(JButton button:usercontrols.navbuttons)
    {
      button.addActionListener(handler);
    }
  }

  private class ButtonHandler implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object source=event.getSource();
      if(source==usercontrols.undobut)
      {undo();}
      if(source==usercontrols.autocompletebut)
      {autocomplete();}
      if(source==usercontrols.resetbut)
      {reset();}
      if(source==usercontrols.checkbut)
      {check();}
      if(source==usercontrols.savebut)
      {savebutActionPerformed();}
      if(source==usercontrols.homebut)
      {
        dispose();
        homescreen.setVisible(true);
      }
    }
  }

  /**
   * Replaces the move list with the one given, without a type check; later clicks and autocomplete
   * append to that list.
   */
  public void setclues(List cluelist)
  {
    moves=cluelist;
  }

  List<gridblock> regions()
  {
    List<gridblock> regionlist=new ArrayList<gridblock>();
    // The last row of the staircase is empty, so stopping at numofcat-1 skips no region; rows go
    // top to bottom and regions left to right.
    for(int i=0;i<numofcat-1;i++)
    {
      for(int j=0;j<gridregions[i].length;j++)
      {
        regionlist.add(gridregions[i][j]);
      }
    }
    return regionlist;
  }

  //every block in the order of the .lps file: region by region, row by row
  List<Block> blocks()
  {
    List<Block> blocklist=new ArrayList<Block>();
    for(gridblock region:regions())
    {
      for(int k=0;k<numofopt;k++)
      {
        for(int l=0;l<numofopt;l++)
        {
          blocklist.add(region.getblock(k,l));
        }
      }
    }
    return blocklist;
  }

  /**
   * Must follow the constructor: it builds the whole window content and packs it.
   */
  public void generategrid(String[][] opts)
  {
    options=opts;
    // Each region is a square of numofopt offsets, and the grid starts two text-box widths from
    // the left, leaving room for each band's category and option labels.
    int regionsize=Globals.offset*numofopt;
    int left=2*Globals.textbx_width;
    JPanel gridpanel=new JPanel(null);
    JLabel colopts[][]=new JLabel[numofcat-1][numofopt];
    int labelhieght=0;
    for(int j=0;j<numofcat-1;j++)
    {
      for(int l=0;l<numofopt;l++)
      {
        // Splitting on the empty pattern yields single characters, so a column's option name is
        // stacked one character per line, e.g. Red becomes R, e and d on three lines. Column j
        // names the options of category numofcat-1-j.
        colopts[j][l]=new JLabel("<html>"+String.join("<br>",options[numofcat-1-j][l].split(""))+"</html>",SwingConstants.CENTER);
        colopts[j][l].setVerticalAlignment(SwingConstants.BOTTOM);
        // The tallest stacked name sets the height of the header band, so every region starts at
        // the same top.
        labelhieght=Math.max(labelhieght,colopts[j][l].getPreferredSize().height);
      }
    }
    int top=Globals.offset+labelhieght;
    for(gridblock region:regions())
    {
      // Columns run in reverse category order: with 3 categories, column 0 shows category 2 and
      // column 1 shows category 1, while the row is the region's own first index.
      int cat1=region.myindex1,cat2=numofcat-1-region.myindex2;
      region.cat1.setCat_name(categorys[cat1]);
      region.cat1.setid(cat1);
      region.cat1.setoptions(options[cat1]);
      region.cat2.setCat_name(categorys[cat2]);
      region.cat2.setid(cat2);
      region.cat2.setoptions(options[cat2]);
      region.setBounds(left+region.myindex2*regionsize,top+cat1*regionsize,regionsize,regionsize);
      // Laying out the region now gives its blocks their bounds, which the label loops below read
      // to line each option name up with its block row or column.
      region.doLayout();
      gridpanel.add(region);
    }
    //labels of the rows and columns, placed over the blocks of the first region of each band
    for(int i=0;i<numofcat-1;i++)
    {
      JLabel catlabel=new JLabel(categorys[i]);
      catlabel.setBounds(0,top+i*regionsize,Globals.textbx_width,regionsize);
      gridpanel.add(catlabel);
      for(int k=0;k<numofopt;k++)
      {
        // gridregions[i][0] exists for each band i up to numofcat-2, since row i holds
        // numofcat-1-i regions.
        Block block=gridregions[i][0].getblock(k,0);
        JLabel optlabel=new JLabel(options[i][k]+" ",SwingConstants.RIGHT);
        optlabel.setBounds(Globals.textbx_width,top+i*regionsize+block.getY(),Globals.textbx_width,block.getHeight());
        gridpanel.add(optlabel);
      }
    }
    for(int j=0;j<numofcat-1;j++)
    {
      JLabel catlabel=new JLabel(categorys[numofcat-1-j],SwingConstants.CENTER);
      catlabel.setBounds(left+j*regionsize,0,regionsize,Globals.offset);
      gridpanel.add(catlabel);
      for(int l=0;l<numofopt;l++)
      {
        Block block=gridregions[0][j].getblock(0,l);
        colopts[j][l].setBounds(left+j*regionsize+block.getX(),Globals.offset,block.getWidth(),labelhieght);
        gridpanel.add(colopts[j][l]);
      }
    }
    gridpanel.setPreferredSize(new Dimension(left+(numofcat-1)*regionsize+Globals.offset,top+(numofcat-1)*regionsize+Globals.offset));
    //Swing calls the last added listener first: a click is recorded, then made, then checked by the gridblock
    ActionListener movehandler=new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            // The recorded status is the block's number before the click changes it, and undo
            // writes that number back.
            Block block=(Block)evt.getSource();
            moves.add(new gridaction(block.getblocknum(),block.regionidx1,block.regionidx2,block.getidx1(),block.getidx2(),false));
        }
    };
    for(Block block:blocks())
    {
      // The row option comes from the region's own category and the column option from the
      // reversed one; with 4 categories, block (2,0) of region [2][0] gets c2 and d0.
      block.setoptionnames(options[block.regionidx1][block.getidx1()],options[numofcat-1-block.regionidx2][block.getidx2()]);
      block.addActionListener(block.handler);
      block.addActionListener(movehandler);
    }
    JPanel content=new JPanel(new BorderLayout());
    content.add(new JScrollPane(gridpanel),BorderLayout.CENTER);
    content.add(usercontrols,BorderLayout.SOUTH);
    setContentPane(content);
    pack();
  }

  void undo()
  {
    // Pops and restores moves newest first and stops after the first user click, so an
    // autocomplete is undone together with the click before it. An empty list does nothing, and
    // when no user click is left every remaining change is undone.
    while(!moves.isEmpty())
    {
      gridaction action=moves.remove(moves.size()-1);
      gridregions[action.regionidx1][action.regionidx2].getblock(action.blockidx1,action.blockidx2).setblock(action.status);
      if(!action.comporuser)
      {break;}
    }
  }

  void autocomplete()
  {
    // Snapshots every block before the regions autocomplete, then keeps only the blocks whose
    // status changed, marked as computer moves, so undo can restore them.
    List<gridaction> before=new ArrayList<gridaction>();
    for(Block block:blocks())
    {
      before.add(new gridaction(block.getblocknum(),block.regionidx1,block.regionidx2,block.getidx1(),block.getidx2(),true));
    }
    for(gridblock region:regions())
    {
      region.autocomplete();
    }
    for(gridaction action:before)
    {
      if(gridregions[action.regionidx1][action.regionidx2].getblockstatus(action.blockidx1,action.blockidx2)!=action.status)
      {moves.add(action);}
    }
  }

  void reset()
  {
    // The && stops asking regions once one is found not clear; the grid is reset only if some
    // region has a mark.
    boolean clear=true;
    for(gridblock region:regions())
    {
      clear=clear && region.isclear();
    }
    if(clear)
    {
      JOptionPane.showMessageDialog(this,"The grid is already clear");
      return;
    }
    // Marks loaded from a file are cleared too, and the move list is emptied, so a reset cannot be
    // undone.
    for(gridblock region:regions())
    {
      region.reset();
    }
    moves.clear();
  }

  void check()
  {
    boolean complete=true;
    for(gridblock region:regions())
    {
      // As with reset, regions after the first incomplete one are not asked.
      complete=complete && region.iscomplete();
    }
    JOptionPane.showMessageDialog(this,complete ? "The grid is complete" : "The grid is not complete yet");
  }

  void savebutActionPerformed()
  {
    JFileChooser jfc=new JFileChooser();
    jfc.setFileFilter(new FileFilter());
    if(jfc.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
    {
      File file=jfc.getSelectedFile();
      // The extension test ignores case, so puzzle becomes puzzle.lps while P.LPS is kept.
      if(!file.getName().toLowerCase().endsWith(".lps"))
      {
        file=new File(file.getPath()+".lps");
      }
      try
      {
        save(file);
      } catch (IOException ex)
      {
        // A failure while writing either file ends here with one message.
        JOptionPane.showMessageDialog(this,"The grid could not be saved");
      }
    }
  }

  //writes the grid as HomeScreen.loadfile reads it, and the moves to the file's clue data
  void save(File file) throws IOException
  {
    // File layout: the two counts, each category name, then each option name category by category.
    // Next come one line of block numbers per block row in blocks() order, the clue count and
    // clues, and finally the move count.
    PrintWriter out=new PrintWriter(file);
    out.println(numofcat+" "+numofopt);
    for(int i=0;i<numofcat;i++)
    {
      out.println(categorys[i]);
    }
    for(int i=0;i<numofcat;i++)
    {
      for(int j=0;j<numofopt;j++)
      {
        out.println(options[i][j]);
      }
    }
    for(Block block:blocks())
    {
      // A row ends after its last column, so each region fills numofopt lines.
      out.print(block.getblocknum()+(block.getidx2()==numofopt-1 ? "\n" : " "));
    }
    out.println(usercontrols.cluebank.getItemCount());
    for(int i=0;i<usercontrols.cluebank.getItemCount();i++)
    {
      out.println(usercontrols.cluebank.getItem(i));
    }
    out.println(moves.size());
    out.close();
    // The move list itself is serialized to a companion file named after the grid file with
    // _cluedata appended.
    ObjectOutputStream outstream_obj=new ObjectOutputStream(new FileOutputStream(file.getPath()+"_cluedata"));
    outstream_obj.writeObject(moves);
    outstream_obj.close();
  }
}
