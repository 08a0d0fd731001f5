/*
 * Signals that a chain of restore transactions has been fully processed.
 */
package unnamed;

interface StepCompleteCallback {
    void proceed();
}
