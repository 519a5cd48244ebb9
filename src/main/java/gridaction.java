/**
 * Serializable record of one cell change: its status, the region and cell indices, and the
 * user-or-computer flag, all set by the constructor.
 */
public class gridaction implements java.io.Serializable
{
  int regionidx1,regionidx2,blockidx1,blockidx2;
  int status;
  boolean comporuser;
  
  gridaction(int currbstatus,int ridx1,int ridx2,int bidx1,int bidx2,boolean comp_or_user)
  {
    status=currbstatus;
    regionidx1=ridx1;
    regionidx2=ridx2;
    blockidx1=bidx1;
    blockidx2=bidx2;
    comporuser=comp_or_user;
  }
  
}
