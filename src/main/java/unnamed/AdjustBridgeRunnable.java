/*
 * When run, reads the device ID via getDeviceId_thread and passes it straight to
 * sendAdjustBridgingEvent on the executing thread.
 */
package unnamed;

import com.evrivel.ue4.GlobalApplication;

public class AdjustBridgeRunnable implements Runnable 
{
	final GlobalApplication application;

	public AdjustBridgeRunnable(GlobalApplication appl)
	{
		application = appl; 
	}

	@Override
	public void run() 
	{
		String Id = application.getDeviceId_thread();

		application.sendAdjustBridgingEvent(Id);
    }
}
