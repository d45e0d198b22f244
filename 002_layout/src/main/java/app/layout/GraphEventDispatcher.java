/*
 * Forwards only the graph events that concern the owner's root object or one of its owned objects,
 * rewrapping each one as an owner-bound event for the target listener. Each handled type code maps
 * to one wrapper class, and the event's data is cast to the node, edge or label payload for that
 * code. Codes without a case are dropped silently. The enabled flag, true after construction,
 * mutes forwarding without removing the listener.
 */
package app.layout;

import c.r.GraphEdgeEvent;
import c.r.GraphEvent;
import c.r.GraphLabelEvent;
import c.r.GraphListener;
import c.r.GraphNodeEvent;
import c.r.GraphObject;

/** 
 * Wandelt GraphEvents zu Objekten des Besitzers in eigene Ereignisse um und
 * gibt diese an target weiter. Andere Ereignistypen werden ignoriert.
 */

final class GraphEventDispatcher implements GraphListener
{
	private final GraphOwner owner;
	private final RealizerListener target;
	// false wenn dieses Objekt den Graphen nicht beachten soll:
	private boolean enabled;
	
	GraphEventDispatcher(GraphOwner owner, RealizerListener target)
	{
		this.owner = owner;
		this.target = target;
		// Starts enabled, so events flow as soon as the dispatcher is registered.
		enabled = true;
	}
	
	public void onGraphEvent(GraphEvent e)
	{
		// This check runs first, so disabled dispatchers and foreign objects never reach the casts
		// below.
		if(!(enabled && isOwnedBy(e.getObject())))
			return;
		
		switch(e.getType()){
			
			// Knoten
			
		case 0:
			// If the data does not match the type code, the cast throws a ClassCastException.
			target.dispatch(new GenericNodeEvent(owner,
				e.getObject(), (GraphNodeEvent) e.getData()));
			break;
			
		case 3:
			target.dispatch(new GenericNodeEvent2(owner,
				e.getObject(), (GraphNodeEvent) e.getData()));
			break;
		
		case 6:
			target.dispatch(new GenericNodeEvent3(owner,
				e.getObject(), (GraphNodeEvent) e.getData()));
			break;
		
			//--------------------------------------------------------------------------
			//   Kanten
			//--------------------------------------------------------------------------
			
		case 1:
			target.dispatch(new GenericEdgeEvent(owner,
				e.getObject(), (GraphEdgeEvent) e.getData()));
			break;
			
		case 5:
			target.dispatch(new GenericEdgeEvent2(owner,
				e.getObject(), (GraphEdgeEvent) e.getData()));
			break;
			
		case 7:
			target.dispatch(new GenericEdgeEvent3(owner,
				e.getObject(), (GraphEdgeEvent) e.getData()));
			break;

		case 9:
			// Port events carry edge data, which is why this case casts to GraphEdgeEvent.
			target.dispatch(new GenericPortEvent(owner,
				e.getObject(), (GraphEdgeEvent) e.getData()));
			break;
			
			//--------------------------------------------------------------------------
			//   Labels
			//--------------------------------------------------------------------------
			
		case 10:
			target.dispatch(new GenericLabelEvent(owner,
				e.getObject(), (GraphLabelEvent) e.getData()));
			break;
		case 11:
			target.dispatch(new GenericLabelEvent2(owner,
				e.getObject(), (GraphLabelEvent) e.getData()));
			break;
			
		}
	}

	boolean isEnabled()
	{
		return enabled;
	}

	void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	private boolean isOwnedBy(GraphObject go)
	{
		// The root is matched by identity and other objects by lookup among the owned objects,
		// fetched afresh on each event so that later ownership changes take effect.
		return go == GraphOwner.getRootObject(owner) ||
			GraphOwner.getOwnedObjects(owner).containsKey(go);
	}
}
