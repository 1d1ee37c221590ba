package belvomex;

/**
 * Stand-in for the template engine's exception: an error code (a formatter's name or a code such
 * as "NoXValues") and a message.
 */
public class RSBException extends RuntimeException {
   private final String code;

   public RSBException(String code, String message) {
      super(message);
      this.code = code;
   }

   public String getCode() {
      return code;
   }
}
