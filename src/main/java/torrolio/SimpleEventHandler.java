package torrolio;

/**
 * Base class of the background workers, such as ExportRunner. It adds nothing of its own.
 */
public abstract class SimpleEventHandler {
}
