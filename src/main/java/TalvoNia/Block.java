/*
 * Holds one grid block's position, a child position, its tile number and the previous one, a
 * direction and two key flags, all read and written through plain accessors.
 */
package TalvoNia;

public class Block {

	/*X coordinate*/
	int x;
	/*Y coordinate*/
	int y;
	
	/**Reference of child X coordinate*/
	int childx;
	
	
	/**Reference of child Y coordinate*/
	int childy;
	/*Image position*/
	int tileNo;
	/*Image position*/
	int previousTileNo;
	
	/**
	 * Set only through setDirection; nothing here checks its range.
	 */
	int direction;
	
	boolean isKeyYellow;
	
	boolean isKeyBlue;
	
	/**
	 * previousTileNo starts at -1 and both key flags start false; direction is left at 0.
	 */
	public Block(int x, int y,int childx,int childy,int tileNo){
		this.x = x;
		this.y = y;
		this.childx = childx;
		this.childy = childy; 
		this.tileNo = tileNo;
		this.previousTileNo = -1;
		this.isKeyBlue = false;
		this.isKeyYellow = false;
	}
	
	public int getChildx(){
		return childx;
	}
	
	public int getDirection(){
		return direction;
	}
	
	public void setDirection(int direction){
		this.direction = direction;
	}
	
	public void setChildx(int cx){
		this.childx = cx;
	}
	
	public int getChildy(){
		return childy;
	}
	
	public void setChildy(int cy){
		this.childy = cy;
	}
	
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public int getTileNo() {
		return tileNo;
	}
	public void setTileNo(int tileNo) {
		this.tileNo = tileNo;
	}
	
	public int getPreviousTileNo() {
		return previousTileNo;
	}
	
	public void setPreviousTileNo(int previousTileNo) {
		this.previousTileNo = previousTileNo;
	}
	
	
	
}
