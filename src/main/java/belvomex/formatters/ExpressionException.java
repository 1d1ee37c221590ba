/*
 * Checked exception that carries a source position with its message; setPosition lets the position
 * be changed after construction.
 */
package belvomex.formatters;

class ExpressionException extends Exception {
   private int position;
   
	public ExpressionException(int position, String message) {
      super(message);
      this.position = position;
	}
   
   public int getPosition() {
      return position;
   }
   
   public void setPosition(int position) {
      this.position = position;
   }
}
