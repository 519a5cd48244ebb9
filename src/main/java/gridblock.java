/*
 * A square panel of optnum by optnum Block cells for one region. Each click passes through
 * StatuscheckHandler, which checks the rest of the clicked cell's row and column and may override
 * its status. autocomplete spreads each green cell to its row and column, and reset, iscomplete
 * and isclear act on the whole square.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class gridblock extends JPanel
{
	
  Block myblocks[][];
  Category cat1,cat2;
  int catid1,catid2,myindex1,myindex2;
  int butwidth,buthieght,width,hieght;
  int optnum;
  int falserowcnt[],falsecolcnt[];
  boolean truerowcnt[],truecolcnt[];
  globals Globals=new globals();
  boolean autocomp=false;
  
  /**
   * The panel is Globals.offset times optnum pixels each way, so 5 options give 125 by 125. The
   * cells themselves get a preferred size of 24 square below.
   */
  gridblock(int opt_num,int idx1,int idx2,int catidx1,int catidx2)
  {
    optnum=opt_num;
    myindex1=idx1;
    myindex2=idx2;
    catid1=catidx1;
    catid2=catidx2;
    myblocks=new Block[opt_num][opt_num];
    falserowcnt=new int[opt_num];
    falsecolcnt=new int[opt_num];
    truerowcnt=new boolean[opt_num];
    truecolcnt=new boolean[opt_num];
    butwidth=Globals.offset;
    buthieght=butwidth;
    width=butwidth*opt_num;
    hieght=width;
    setSize(width,hieght);
    setBorder(BorderFactory.createLineBorder(Color.BLACK));
    Dimension paneldimension = new Dimension(width,hieght);
    setPreferredSize(paneldimension);
    StatuscheckHandler statushandler=new StatuscheckHandler();
    GridBagLayout gbag=new GridBagLayout();
    GridBagConstraints gbc=new GridBagConstraints();
    this.setLayout(gbag);
    int xpos=0,ypos=0;
    for(int i=0;i<opt_num;i++)
    {
     
      
     
      for(int j=0;j<opt_num;j++)
      {
        myblocks[i][j]=new Block(i,j,myindex1,myindex2);
        myblocks[i][j].addActionListener(statushandler);
        Dimension blockdimension = new Dimension(24,24);
        myblocks[i][j].setPreferredSize(blockdimension);
        
        // gridx is column j and gridy is row i, so myblocks[i][j] is placed at row i, column j.
        gbc.gridx=xpos;
        gbc.gridy=ypos;
        gbag.setConstraints(myblocks[i][j],gbc);
        add(myblocks[i][j]);
       xpos++;
      }
      xpos=0;
      ypos++;
   
      
    }
    
    cat1=new Category(opt_num);
    cat2=new Category(opt_num);
    
    
    
  }
  
  //Autocomplete code for handling the specific case in the gridblock.
  public void autocomplete()
  {
	  // Cells are read at the time they are visited, in row order. A green cell already turned red
	  // by an earlier green in its row or column therefore no longer spreads.
	  for(int i=0;i<optnum;i++)
	  {
		  for(int j=0;j<optnum;j++)
		  {
			  autocomplete2(i,j,myblocks[i][j].getblocknum());
		  }
	  }
   
	  
  }
  private class StatuscheckHandler implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
    int rowidx=((Block)event.getSource()).getidx1();
    int colidx=((Block)event.getSource()).getidx2();
    int status=((Block)event.getSource()).getblocknum();
    
     boolean truefound_col=false,truefound_row=false;
       for(int i=0;i<optnum;i++)
       {
        if(myblocks[rowidx][i].getblocknum()==2 && i!=colidx)
        { 
		 truefound_row=true;
        }
         if(myblocks[i][colidx].getblocknum()==2 && i!=rowidx)
        {
		 truefound_col=true;
        }
       }
   int col_falsecnt=0,row_falsecnt=0;
    //for automatic checking of true false
    for(int i=0;i<optnum;i++)
    {
      if(myblocks[rowidx][i].getblocknum()==1 && i!=colidx)
      { row_falsecnt++;}
      if(myblocks[i][colidx].getblocknum()==1 && i!=rowidx)
      { col_falsecnt++;}
    
    }
     // Any other green in the same row or column sends a green click back to gray, whatever the
     // red counts. For example, with 4 options and a green at column 0, a new green at column 2 of
     // that row reverts.
     if(status==2)
     {
      if(truefound_row && row_falsecnt<optnum-1)
       {
		  ((Block)event.getSource()).setblock(3);}
       if(truefound_row && row_falsecnt>=optnum-1)
       {((Block)event.getSource()).setblock(3);} 
       if(truefound_col && col_falsecnt<optnum-1)
       {((Block)event.getSource()).setblock(3);}
       if(truefound_col && col_falsecnt>=optnum-1)
       {((Block)event.getSource()).setblock(3); }
     }
     // A red click turns green once all optnum-1 other cells in its row or in its column are red.
     // With 3 options and both other column cells red, it becomes green.
     if(status==1)
     {
       if(col_falsecnt>=optnum-1 && !truefound_col)
       { ((Block)event.getSource()).setblock(2);}
       if(col_falsecnt>=optnum-1 && truefound_col)
       { ((Block)event.getSource()).setblock(3);}
       if(row_falsecnt>=optnum-1 && !truefound_row)
       { ((Block)event.getSource()).setblock(2);}
       if(row_falsecnt>=optnum-1 && truefound_row)
       { ((Block)event.getSource()).setblock(2);}
     }
   
    }
    
  }
  
  /**
   * Only a green status acts: every other cell in its row and column is set red, overwriting any
   * greens there.
   */
  public void autocomplete2(int rowindex1,int colindex2,int status)
  {
    if(status==2)
    {
    for(int i=0;i<optnum;i++)
    {
     if(i!=colindex2)
     {  
       myblocks[rowindex1][i].setblock(1);
	 }
     
      if(i!=rowindex1)
       {
		  myblocks[i][colindex2].setblock(1);
	   }    
    } 
   } 
  }
  public int getblockstatus(int opt1idx,int opt2idx)
  {
	  return myblocks[opt1idx][opt2idx].getblocknum();
  }
  public Block getblock(int opt1idx,int opt2idx)
  {
	  return myblocks[opt1idx][opt2idx];
  }
  /**
   * Grays every cell, marks it not user-set and removes its border.
   */
  public void reset()
  {
	  for(int i=0;i<optnum;i++)
	  {
		  for(int j=0;j<optnum;j++)
		  {
	        myblocks[i][j].setblock(3);
	        myblocks[i][j].setcomp_or_user=true;
	        myblocks[i][j].setBorder(BorderFactory.createEmptyBorder());
		  }
	  }
  }
  /**
   * True only if no cell is gray, so any status other than 3 counts as filled.
   */
  public boolean iscomplete()
  {
	  boolean complete=true;
	  for(int i=0;i<optnum;i++)
	  {
		  for(int j=0;j<optnum;j++)
		  {
			  int status=myblocks[i][j].getblocknum();
			  if(status==3)
			  {complete=false;}
		  }
	  }
	  return complete;
  }
  
  /**
   * True only if every cell is gray. Like iscomplete, it scans the whole square without stopping
   * early.
   */
  public boolean isclear()
  {
	  boolean clear=true;
	  for(int i=0;i<optnum;i++)
	  {
		  for(int j=0;j<optnum;j++)
		  {
			  int status=myblocks[i][j].getblocknum();
			  if(status!=3)
			  {clear=false;}
		  }
	  }
	  return clear;
  }
  
}
