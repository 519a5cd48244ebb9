/*
 * Collects the size and names of a new puzzle and turns them into a blank grid window. Next reads
 * the two counts and, if both are at least 2, swaps in a fresh panel of name fields sized to them.
 * Create Grid appears only on that panel; it reads every field back and builds the triangle of
 * regions handed to Maingrid. Every component sits at an absolute position computed from the
 * shared size constants, so the outer panel's preferred size is reset after each rebuild for the
 * scroll pane to follow. Back and a created grid both close this window, and Back shows the home
 * screen again.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class GridScreen extends JFrame
{
  globals Globals=new globals();
  HomeScreen homescreen;
  JPanel panel=new JPanel(null);
  JPanel namepanel=new JPanel(null);
  JTextField catcounttxt=new JTextField();
  JTextField optcounttxt=new JTextField();
  JButton nextbut=new JButton("Next");
  JButton backbut=new JButton("Back");
  JButton creategridbut=new JButton("Create Grid");
  /**
   * Both arrays stay null until Next succeeds and are replaced on each successful Next, so Create
   * Grid reads the fields of the latest layout.
   */
  JTextField cattxt[];
  JTextField opttxt[][];

  GridScreen(HomeScreen home)
  {
    homescreen=home;
    setTitle("Logic Puzzle Solver");
    setIconImage(home.getIconImage());
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // The counts, their labels and both buttons share one row at the top; the name panel is later
    // placed three offsets below it.
    int y=Globals.offset;
    place(panel,new JLabel("Categories"),Globals.offset,y,Globals.textbx_width+Globals.offset);
    place(panel,catcounttxt,Globals.textbx_width+2*Globals.offset,y,Globals.txtbxwidth);
    place(panel,new JLabel("Options in each"),Globals.textbx_width+4*Globals.offset,y,Globals.textbx_width);
    place(panel,optcounttxt,2*Globals.textbx_width+4*Globals.offset,y,Globals.txtbxwidth);
    place(panel,nextbut,2*Globals.textbx_width+6*Globals.offset,y,Globals.buttonwidth);
    place(panel,backbut,2*Globals.textbx_width+7*Globals.offset+Globals.buttonwidth,y,Globals.buttonwidth);
    // Starts as an empty placeholder; Next removes whichever name panel is current and adds a new
    // one.
    panel.add(namepanel);
    panel.setPreferredSize(new Dimension(Globals.gridwidth,Globals.gridhieght));
    setContentPane(new JScrollPane(panel));
    ButtonHandler handler=new ButtonHandler();
    nextbut.addActionListener(handler);
    backbut.addActionListener(handler);
    creategridbut.addActionListener(handler);
    pack();
  }

  private class ButtonHandler implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      if(event.getSource()==nextbut)
      {nextbutActionPerformed();}
      if(event.getSource()==creategridbut)
      {creategridbutActionPerformed();}
      if(event.getSource()==backbut)
      {
        dispose();
        homescreen.setVisible(true);
      }
    }
  }

  /**
   * Every component in this window gets the same fixed height, so only its left edge, top and
   * width vary.
   */
  void place(JPanel container,JComponent component,int x,int y,int width)
  {
    component.setBounds(x,y,width,Globals.buttonhieght);
    container.add(component);
  }

  /**
   * Left edge of the name-panel column with this index: columns are a text box wide with a fifth
   * of an offset between them, so column(2) lies at offset + 2*(textbx_width + offset/5), with the
   * fifth rounded down by integer division.
   */
  int column(int index)
  {
    return Globals.offset+index*(Globals.textbx_width+Globals.offset/5);
  }

  /**
   * A blank or non-numeric entry yields 0, which the caller's lower bound of 2 then rejects, just
   * as it rejects a negative number.
   */
  int count(JTextField txt)
  {
    try
    {
      return Integer.parseInt(txt.getText().trim());
    } catch (NumberFormatException ex)
    {
      return 0;
    }
  }

  //asks for the name of each category and of its options
  void nextbutActionPerformed()
  {
    int numofcat=count(catcounttxt),numofopt=count(optcounttxt);
    if(numofcat<2 || numofopt<2)
    {
      JOptionPane.showMessageDialog(this,"The numbers of categories and options must be whole numbers above 1");
      return;
    }
    // Dropping the old panel first keeps a second press of Next from stacking new fields over the
    // previous ones.
    panel.remove(namepanel);
    namepanel=new JPanel(null);
    cattxt=new JTextField[numofcat];
    opttxt=new JTextField[numofcat][numofopt];
    place(namepanel,new JLabel("Name"),column(1),0,Globals.textbx_width);
    place(namepanel,new JLabel("Its options"),column(2),0,Globals.textbx_width);
    // Row 0 holds the headers, so category i sits on row i+1, with its name in column 1 and its
    // options from column 2 onward.
    for(int i=0;i<numofcat;i++)
    {
      int y=(i+1)*Globals.offset;
      place(namepanel,new JLabel("Category "+(i+1)),column(0),y,Globals.textbx_width);
      cattxt[i]=new JTextField();
      place(namepanel,cattxt[i],column(1),y,Globals.textbx_width);
      for(int j=0;j<numofopt;j++)
      {
        opttxt[i][j]=new JTextField();
        place(namepanel,opttxt[i][j],column(2+j),y,Globals.textbx_width);
      }
    }
    // With 4 categories and 3 options the button lands 6 offsets down, and the name panel is
    // column(5) wide and 8 offsets tall. The outer panel then grows to 11 offsets to cover the
    // three offsets above the name panel.
    place(namepanel,creategridbut,column(0),(numofcat+2)*Globals.offset,Globals.textbx_width);
    Dimension size=new Dimension(column(2+numofopt),(numofcat+4)*Globals.offset);
    namepanel.setBounds(0,3*Globals.offset,size.width,size.height);
    panel.add(namepanel);
    size.height+=3*Globals.offset;
    panel.setPreferredSize(size);
    // The component tree changes after the frame is shown, so layout and painting are requested
    // again.
    panel.revalidate();
    panel.repaint();
  }

  //builds what HomeScreen.loadfile builds from a file, with every block blank
  void creategridbutActionPerformed()
  {
    // Reachable only after Next has built the fields, so both arrays are set and opttxt has at
    // least two rows of at least two.
    int numofcat=opttxt.length,numofopt=opttxt[0].length;
    String categorys[]=new String[numofcat];
    String options[][]=new String[numofcat][numofopt];
    // Every field is read before the check, so one message covers all blank names; a name made
    // only of spaces counts as blank after trimming.
    boolean empty=false;
    for(int i=0;i<numofcat;i++)
    {
      categorys[i]=cattxt[i].getText().trim();
      empty=empty || categorys[i].isEmpty();
      for(int j=0;j<numofopt;j++)
      {
        options[i][j]=opttxt[i][j].getText().trim();
        empty=empty || options[i][j].isEmpty();
      }
    }
    if(empty)
    {
      JOptionPane.showMessageDialog(this,"Every category and every option needs a name");
      return;
    }
    // Regions form a staircase: row i holds numofcat-1-i regions, one per later category. With 4
    // categories the rows have 3, 2, 1 and 0 regions, and each pair of categories appears once.
    gridblock[][] gridregions=new gridblock[numofcat][];
    for(int i=0;i<numofcat;i++)
    {
      gridregions[i]=new gridblock[numofcat-1-i];
      for(int j=0;j<gridregions[i].length;j++)
      {
        gridregions[i][j]=new gridblock(numofopt,i,j,i,numofcat);
      }
    }
    // The grid must be built with generategrid before it is shown, since that call stores its
    // options and lays out its regions and labels.
    UserControls usercontrols=new UserControls(categorys,options);
    Maingrid maingrid=new Maingrid(numofcat,numofopt,gridregions,categorys,usercontrols,homescreen);
    maingrid.generategrid(options);
    maingrid.setExtendedState(JFrame.MAXIMIZED_BOTH);
    maingrid.setVisible(true);
    dispose();
  }
}
