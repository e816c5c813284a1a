/*
 * Holds a current value and a maximum for a wrapped SearchParams item. getKind reports the value,
 * which is 0 until setValue runs, and getDepth reports the maximum.
 */
package unnamed;

public class BoundedValue extends GroupItem {

   public int value;

   public int maxValue;

   public BoundedValue(int maxValue, SearchParams item) {
      super(item);
      this.maxValue = maxValue;
   }

   @Override
   public int getKind() {
      return this.value;
   }

   @Override
   public int getDepth() {
      return this.maxValue;
   }

   public void setValue(int value) {
      this.value = value;
   }

   @Override
   public String getLabel() {
      return "3";
   }
}
