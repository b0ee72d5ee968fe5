package app.listeners;

import app.chooser.Chooser;

/**
 * This class implements the ChooserListener interface without adding any behaviour of its own.
 */
public final class NoOpChooserListener implements Chooser.ChooserListener {}
