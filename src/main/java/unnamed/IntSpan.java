/*
 * Holds integer span fields, of which only start and end feed the derived length and center.
 */
package unnamed;

public class IntSpan {
   public int step;
   public int bias;
   public int width;
   public int pivot;
   public int flag;
   public int end;
   public int mid;
   public int start;

   public int getLength() {
      return end - start;
   }

   public int getCenter() {
      // Uses integer division: start 3 and end 8 give length 5 and center 3 + 2 = 5.
      return start + this.getLength() / 2;
   }
}
