/*
 * Lays out the panel under the grid: an AWT list of clues with a text field and an Add Clue button
 * beside it, and a row of navigation buttons below. Add Clue is handled here. The buttons in
 * navbuttons get their listener from the grid window, which also reads cluebank when saving.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UserControls extends JPanel
{
  globals Globals=new globals();
  /**
   * This List is the AWT list component imported above, not a collection.
   */
  List cluebank=new List();
  JTextField cluetxt=new JTextField();
  JButton addcluebut=new JButton("Add Clue");
  JButton undobut=new JButton("Undo");
  JButton autocompletebut=new JButton("Autocomplete");
  JButton resetbut=new JButton("Reset");
  JButton checkbut=new JButton("Check");
  JButton savebut=new JButton("Save");
  JButton homebut=new JButton("Home");
  /**
   * The grid window attaches its own handler to each button in this array, so a button added here
   * is routed there; Add Clue is left out and handled by this panel.
   */
  JButton navbuttons[]={undobut,autocompletebut,resetbut,checkbut,savebut,homebut};

  UserControls(String categorys[],String options[][])
  {
    setLayout(null);
    Dimension d=new Dimension(Globals.usercontrolwidth,Globals.usercontrolhieght);
    setPreferredSize(d);
    JLabel cluelabel=new JLabel("Clues");
    cluelabel.setBounds(Globals.offset,0,Globals.buttonwidth,Globals.buttonhieght);
    add(cluelabel);
    // The list ends one offset short of the text field: its right edge is usercontrolwidth -
    // textbx_width - buttonwidth - 4*offset, and the field starts one offset later.
    cluebank.setBounds(Globals.offset,Globals.buttonhieght,Globals.usercontrolwidth-Globals.textbx_width-Globals.buttonwidth-5*Globals.offset,Globals.navbut_y_loc-Globals.buttonhieght-Globals.offset);
    add(cluebank);
    int xpos=Globals.usercontrolwidth-Globals.textbx_width-Globals.buttonwidth-3*Globals.offset;
    cluetxt.setBounds(xpos,Globals.buttonhieght,Globals.textbx_width,Globals.buttonhieght);
    add(cluetxt);
    addcluebut.setBounds(xpos+Globals.textbx_width+Globals.offset/5,Globals.buttonhieght,Globals.buttonwidth+Globals.offset,Globals.buttonhieght);
    add(addcluebut);
    addcluebut.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            addclue();
        }
    });
    for(int i=0;i<navbuttons.length;i++)
    {
      navbuttons[i].setMargin(new Insets(0,0,0,0));
      // Button i starts at offset + i*(buttonwidth + 2*offset) but is only buttonwidth + offset
      // wide, leaving an offset gap between neighbours; zero margins help the labels fit.
      navbuttons[i].setBounds(Globals.offset+i*(Globals.buttonwidth+2*Globals.offset),Globals.navbut_y_loc,Globals.buttonwidth+Globals.offset,Globals.buttonhieght);
      add(navbuttons[i]);
    }
  }

  void addclue()
  {
    // Blank or all-space text is refused with a message. Any other clue is appended even if it
    // repeats one already listed, and the field is emptied.
    String clue=cluetxt.getText().trim();
    if(clue.isEmpty())
    {
      JOptionPane.showMessageDialog(this,"Type a clue first: an empty clue is not added");
      return;
    }
    cluebank.add(clue);
    cluetxt.setText("");
  }
}
