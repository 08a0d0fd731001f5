/*
 * Orders NxEvent objects by ascending getPriority value; for example, priorities 5 and 2 compare
 * as positive, so 2 sorts first. Objects that are not NxEvent instances throw ClassCastException.
 */
package unnamed;

import com.lanlevel.nxsignal.adapters.NxAdapter;
import com.lanlevel.nxsignal.event.NxEvent;

import java.util.Comparator;

public class EventPriorityComparator implements Comparator
{
	final NxAdapter signal;

	public EventPriorityComparator(NxAdapter signal)
	{
		this.signal = signal;
	}

	@Override
	public int compare(Object object, Object object1)
	{
		return comparePriority((NxEvent)object, (NxEvent)object1);
	}

	public int comparePriority(NxEvent event, NxEvent event1)
	{
		return Integer.valueOf(event.getPriority()).compareTo(Integer.valueOf(event1.getPriority()));
	}
}
