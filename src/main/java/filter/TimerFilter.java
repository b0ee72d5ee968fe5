/*
 * setAmount stores the value and passes it straight to setFloat at the held amountLocation.
 */
package filter;

public class TimerFilter extends ImageFilter {
    private float amount;
    private int amountLocation;

    public void setAmount(float amount) {
        this.amount = amount;
        setFloat(amount, amountLocation);
    }
}
