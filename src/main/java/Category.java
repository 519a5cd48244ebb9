/**
 * Holds a category name, an id and an option-name array whose length is fixed at construction.
 * setoptions copies entries in order, so a longer input array throws
 * ArrayIndexOutOfBoundsException and a shorter one leaves the tail null.
 */
public class Category {
  
  int idnum,numofoptions;
  String myname;
  String optionnames[];
  
  Category(int optn)
  {
    numofoptions=optn;
    optionnames=new String[optn];
  }
  
  void setOpt_name(String name,int index)
  {
    optionnames[index]=name;
  }
  
  String getOpt_name(int index)
  {
    return optionnames[index];
  }
  
  void setCat_name(String name)
  { myname=name; }
  
  String getCat_name()
  {
      return myname;
  }
  
  void setid(int id)
  {
    idnum=id;
  }
  
  int getid()
  {
    return idnum;
  }
  
  void setoptions(String[] options)
  {
    for(int i=0;i<options.length;i++)
    {
      optionnames[i]=options[i];
    }
  }
}
