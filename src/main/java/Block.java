/*
 * A grid cell button with three states: gray for status 3, red for status 1 and green for status
 * 2. setblock forces a state from outside. block_click steps the cell through gray, red, green and
 * back to gray, with iconswitch holding the next step.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class Block extends JButton
{
  /**
   * iconswitch starts at 0 while status starts at 3, so the first click turns a fresh gray cell
   * red through case 0.
   */
  int iconswitch=0,status;
  boolean comp_or_user=true,setcomp_or_user;
  ButtonHandler handler = new ButtonHandler( );
  globals Globals=new globals();
  Font buttonfont;
  int index1,index2,regionidx1,regionidx2;
  String cat1optname,cat2optname;
  
  
  /**
   * The button is sized to Globals.offset square, which is 25 pixels with the defaults. The
   * constructor records the cell's row and column inside its region, plus the region's own
   * indices.
   */
  public Block(int idx1,int idx2,int ridx1,int ridx2)
  {
    
    setBackground(Color.GRAY);
    setSize(Globals.offset,Globals.offset);
    Dimension d=new Dimension(Globals.offset,Globals.offset);
    setPreferredSize(d);
    buttonfont=new Font("monospaced",Font.BOLD,2);
    this.setFont(buttonfont);
    index1=idx1;
    index2=idx2;
    regionidx1=ridx1;
    regionidx2=ridx2;
	status=3;
  } 
  
  
  public Block()
  {
    
  }
  
  public void setoptionnames(String opt1,String opt2)
  {
    cat1optname=opt1;
    cat2optname=opt2;
  }
  
   public int getidx1()
  { return index1;}
   public int getidx2()
  { return index2;}
  /**
   * Sets the colour and sets iconswitch so that the next click carries on the cycle. For example,
   * setblock(1) leaves iconswitch at 2, so the next click goes green. Values other than 1 to 3
   * change status only.
   */
  public void setblock(int index)
  {
    status=index;
    setcomp_or_user=true;
    switch(index)
    {
      case 1:
              setBackground(Color.red);
              iconswitch=status+1;
              
            break;
      case 2:
              
              iconswitch=status+1;
              setBackground(Color.green);
              
            break;
      
      case 3:
            iconswitch=1;
            setBackground(Color.gray);
          
            break;
    default:	
      break;
    }
    this.repaint();
  }
  
  public int getblocknum()
  {return status;}
  /**
   * Cases 1 and 2 copy iconswitch into status before advancing it, so status matches the colour
   * shown. Case 3 wraps back to gray and sets comp_or_user back to true.
   */
  public void block_click()
  {
    switch(iconswitch)
       {
          case 0:
                  status=1;
                  iconswitch=2;
                  comp_or_user=false;
                    setBackground(Color.red);
                  break;
          case 1:
                  status=iconswitch;
                  iconswitch++;
                  comp_or_user=false;
                  setBackground(Color.red);

                  
                  break;
          case 2:
                  status=iconswitch;
                  comp_or_user=false;
                 
                  iconswitch++;
                  
                    setBackground(Color.green);
                  
                  break;
           
          case 3:
                setBackground(Color.gray);
                comp_or_user=true;
                status=3;
                iconswitch=1;
                break;
          default:
             break;
       }
  }
  

    private class ButtonHandler implements ActionListener
    {
	
	public void actionPerformed( ActionEvent event)
	{
		block_click();
	}
     }
  
}
