package torrolio;

/*
 * Common for 'global' debug settings
 */

public interface Debug {
   
    /**
     * These are compile-time constants, so code guarded by if (DEBUG) or if (GZDEBUG) is left out
     * of the build while the flag is false.
     */
    public boolean DEBUG   = false;
    public boolean GZDEBUG = false;    
}
