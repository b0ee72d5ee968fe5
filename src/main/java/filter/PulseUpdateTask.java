package filter;

/** Uploads the pulse filter's amount on the next draw. */
public class PulseUpdateTask implements Runnable {
    public final PulseFilter filter;

    public PulseUpdateTask(PulseFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.setFloat(filter.amount, filter.amountLocation);
    }
}
