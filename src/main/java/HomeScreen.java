/*
 * Start window with three buttons. One hides it and opens a GridScreen, one reads a saved .lps
 * file and opens a Maingrid from it, and one exits. loadfile reads the text file in a fixed order
 * with a single Scanner, building category names, option names, a triangle of gridblock regions
 * and the clue bank. It then reads a serialized clue list from a second file beside the first.
 * This frame is passed to both GridScreen and Maingrid.
 */
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class HomeScreen extends javax.swing.JFrame {

    public HomeScreen() {
    
        // If the icon cannot be read, the stack trace is printed and img stays null when it
        // reaches setIconImage.
        BufferedImage img=null;
        try
        {
            img=ImageIO.read(this.getClass().getResource("question-mark-red.jpg"));
        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        
        this.setIconImage(img);
                        
        this.setTitle("Logic Puzzle Solver");
        initComponents();
        
    }

   
    private void initComponents() {

        createNewGridbut = new JButton();
        openexistinggridbut = new JButton();
        quitbut = new Button();
        titlelabel = new JLabel();

        // Closing this window ends the whole program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        createNewGridbut.setText("Create New Grid");
        createNewGridbut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createNewGridbutActionPerformed(evt);
            }
        });

        openexistinggridbut.setText("Open Existing Grid");
        openexistinggridbut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openexistinggridbutActionPerformed(evt);
            }
        });

        quitbut.setLabel("QUIT");
        quitbut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                quitbutActionPerformed(evt);
            }
        });

        titlelabel.setFont(new Font("Thorndale for VST", Font.BOLD, 18)); // NOI18N
        titlelabel.setText("Logic Puzzle Solver");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(147, 147, 147)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(createNewGridbut, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(openexistinggridbut, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(132, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(182, Short.MAX_VALUE)
                    .addComponent(quitbut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(176, 176, 176))
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(titlelabel, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(228, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(titlelabel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .addGap(48, 48, 48)
                    .addComponent(createNewGridbut)
                    .addGap(18, 18, 18)
                    .addComponent(openexistinggridbut)
                    .addGap(31, 31, 31)
                    .addComponent(quitbut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(81, Short.MAX_VALUE))
        );

        pack();
    }                        

    private void createNewGridbutActionPerformed(ActionEvent evt) {                                                 
               
        // This frame is passed in and only hidden, not disposed.
        GridScreen gridscreen=new GridScreen(this);
        gridscreen.setExtendedState(JFrame.MAXIMIZED_BOTH);
        gridscreen.setVisible(true);
        this.setVisible(false);
    }                                                

    private void openexistinggridbutActionPerformed(ActionEvent evt) {                                                    
        // A fresh chooser replaces the field's instance on each click. A null parent centres the
        // dialog on the screen.
        jfc =new JFileChooser();
        jfc.setFileFilter(new FileFilter());
	int result=jfc.showOpenDialog(null);
      if(result==JFileChooser.APPROVE_OPTION)
      {
        loadfile(jfc.getSelectedFile());
      }
        
    }                                                   

    private void quitbutActionPerformed(ActionEvent evt) {                                        
             
    System.exit(0);

   }                                       
    /**
     * Expected file order: the category count and option count, then one line per category name,
     * then numofcat times numofopt option lines grouped by category, then numofopt by numofopt
     * status ints for each region, then a clue count followed by that many clue lines, then one
     * trailing int that is read and ignored. An empty file does nothing. A missing file shows a
     * message, but malformed numbers throw Scanner's unchecked exceptions, which the IOException
     * handler does not catch.
     */
    public void loadfile(File file)
   {
   	int numofcat=0,numofopt=0;
  		try(Scanner scanner = new Scanner(file))
              {
			
                        if(scanner.hasNext())
                         {
                             numofcat=scanner.nextInt();
                             numofopt=scanner.nextInt();
                             String options[][]=new String[numofcat][numofopt];
                             String categorys[]=new String[numofcat];
			    gridblock[][] gridregions;
			    gridregions=new gridblock[numofcat][];
			    int rowcount;
			    rowcount=numofcat-1;
			    // Consumes the rest of the counts line so that the next nextLine returns the first
			    // category name.
			    scanner.nextLine();
                             for(int i=0;i<numofcat;i++)
                             {
                            	 categorys[i]=scanner.nextLine();
                            	 // Row i gets numofcat-1-i regions. With 3 categories the rows
                            	 // hold 2, 1 and 0 regions, which is 3 regions in all, one per
                            	 // category pair.
                            	 gridregions[i]=new gridblock[rowcount];
                            	
                            	 rowcount=rowcount-1;
                             }
                             for(int i=0;i<numofcat;i++)
                             {
                                for(int j=0;j<numofopt;j++)
                                {
                                options[i][j]=scanner.nextLine();

                                }
                             }
			     
			    
			   
			    
			    // The last row always has length 0, so the loop stops one row short. Each cell is
			    // filled through setblock, so its colour and click state match the saved status.
			    for(int i=0;i<numofcat-1;i++)
			    {
			    	for(int j=0;j<gridregions[i].length;j++)
				{
			    	// The arguments are the option count, the region's row and column, then i and
			    	// numofcat as the category indices.
			    	gridregions[i][j]=new gridblock(numofopt,i,j,i,numofcat);
			    	for(int k=0;k<numofopt;k++)
			    		{
			    		for(int l=0;l<numofopt;l++)
			    		{
			    			
			    		gridregions[i][j].myblocks[k][l].setblock(scanner.nextInt());
                                        }
			    		
				    }
			     }
			    }
			    
			    usercontrols=new UserControls(categorys,options);
			    int cluebankcount = scanner.nextInt();
                            // Skips the end of the count line before reading the clue text.
                            scanner.nextLine();
                            for(int i=0;i<cluebankcount;i++)
                            {
                            usercontrols.cluebank.add(scanner.nextLine());
                            }
			    scanner.nextInt();
			    

		    Maingrid maingrid=new Maingrid(numofcat,numofopt,gridregions,categorys,usercontrols,this);
		    List cluelist = null;
			 FileInputStream instream_file = null;
			 ObjectInputStream instream_obj = null;
			
			 try 
			 {
		             // The companion file name is the full path with _cluedata appended. If that
		             // file is missing or unreadable, the error is printed, setclues is skipped
		             // and the grid still opens.
		             instream_file = new FileInputStream(file.getPath()+"_cluedata");
		             instream_obj = new ObjectInputStream(instream_file);
		 
		             cluelist = (ArrayList)instream_obj.readObject();
		             instream_obj.close();
		             maingrid.setclues(cluelist);
		             instream_file.close(); 
		             
			 } catch (IOException ex)
		             {
	                         ex.printStackTrace();
		             } catch (ClassNotFoundException ex)
                            {
		               ex.printStackTrace();
                            }
		    
		    // The grid is built after any clues were applied and is then shown maximised, while
		    // this window stays visible.
		    maingrid.generategrid(options);
		    maingrid.setExtendedState(JFrame.MAXIMIZED_BOTH);
		    maingrid.setVisible(true);
			    }
  		}catch(IOException e){
  			JOptionPane.showMessageDialog(this, "File does not Exist");
		}
      }
         public static void main(String args[]) 
   {
    
       
        // Creates the first window on the Swing event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                
                new HomeScreen().setVisible(true);
            }
        });
        
        
        
    }
           JFileChooser jfc =new JFileChooser();
	public UserControls usercontrols;
	private Button quitbut;
	private JButton createNewGridbut;
	private JLabel titlelabel;
	private JButton openexistinggridbut;

}
