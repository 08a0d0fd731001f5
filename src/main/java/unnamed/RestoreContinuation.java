/*
 * Called by the inventory stage to hand over to the next restore stage.
 */
package unnamed;

interface RestoreContinuation {

    void proceed();
}
