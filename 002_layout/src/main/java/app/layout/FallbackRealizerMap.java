/*
 * Answers realizer queries by preferring primary for the nodes and edges that existed in fallback
 * when this object was built, and using fallback for everything else. The constructor records
 * those elements as keys of two weak maps, so the record does not keep elements alive once the
 * rest of the program drops them. Each lookup checks membership, asks primary, and retries with
 * fallback if primary throws NullPointerException. computeBounds starts from primary's bounds and
 * extends them by the views of elements added to fallback after construction.
 */
package app.layout;

import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import c.Z.EdgeRealizer;
import c.Z.LabelRealizer;
import c.Z.NodeRealizer;
import c.Z.PortRealizer;
import c.Z.RealizerProvider;
import c.r.EdgeCursor;
import c.r.NodeCursor;

final class FallbackRealizerMap implements RealizerProvider
{
	private final Map primaryKeys;
	private final Map secondaryKeys;
	private final RealizerProvider primary;
	private final Graph fallback;
	
	FallbackRealizerMap(Graph fallback, RealizerProvider primary){
		this.fallback = fallback;
		this.primary = primary;
		this.primaryKeys = new WeakHashMap();
		this.secondaryKeys = new WeakHashMap();
		
		// The stored values are always null and only key presence matters: primaryKeys holds the
		// nodes, secondaryKeys the edges.
		for(NodeCursor nc = fallback.getNodeCursor();nc.valid();nc.next())
			primaryKeys.put(nc.node(), null);
			
		for(EdgeCursor ec = fallback.getEdgeCursor();ec.valid();ec.next())
			secondaryKeys.put(ec.edge(), null);
	}
	
	public NodeRealizer getNodeRealizer(Object node)
	{
		NodeRealizer result = null;
		// A NullPointerException from primary counts as no answer for this element and falls back;
		// any other exception propagates to the caller.
		if(primaryKeys.containsKey(node)){
			try{
				result = primary.getNodeRealizer(node);
			} catch(NullPointerException npe){
				// fall back
				result = fallback.getNodeRealizer(node);
			}
		}
		else
			result = fallback.getNodeRealizer(node);
		return result;
	}

	public EdgeRealizer getEdgeRealizer(Object edge)
	{
		EdgeRealizer result = null;
		if(secondaryKeys.containsKey(edge)){
			try{
				result = primary.getEdgeRealizer(edge);
			} catch(NullPointerException npe){
				// fall back
				result = fallback.getEdgeRealizer(edge);
			}
		}
		else
			result = fallback.getEdgeRealizer(edge);
		return result;
	}

	public LabelRealizer[] getLabelRealizers(Object key)
	{
		LabelRealizer[] result = null;
		// Label lookups test membership in the node set primaryKeys.
		if(primaryKeys.containsKey(key)){
			try{
				result = primary.getLabelRealizers(key);
			} catch(NullPointerException npe){
				// fall back
				result = fallback.getLabelRealizers(key);
			}
		}
		else
			result = fallback.getLabelRealizers(key);
		return result;
	}

	public PortRealizer[] getPortRealizers(Object key){
		PortRealizer[] result = null;
		// Port lookups test membership in the edge set secondaryKeys.
		if(secondaryKeys.containsKey(key)){
			try{
				result = primary.getPortRealizers(key);
			} catch(NullPointerException npe){
				// fall back
				result = fallback.getPortRealizers(key);
			}
		}
		else
			result = fallback.getPortRealizers(key);
		return result;
	}

	/**
	 * Grenzen von primary, erweitert um die Elemente von fallback, die bei der
	 * Erzeugung dieses Objekts noch nicht vorhanden waren.
	 */
	public Rectangle computeBounds()
	{
		// r is passed to the view of each element missing from the snapshot and then returned;
		// elements present at construction contribute only through primary's result.
		Rectangle r = primary.computeBounds();
		NodeCursor nc = fallback.getNodeCursor();
		while(nc.valid()){
			if(!primaryKeys.containsKey(nc.node()))
				fallback.getNodeView(nc.node()).addBounds(r);
			nc.next();
		}
		EdgeCursor ec = fallback.getEdgeCursor();
		while(ec.valid()){
			if(!secondaryKeys.containsKey(ec.edge()))
				fallback.getEdgeView(ec.edge()).extendBounds(r);
			ec.next();
		}
		return r;
	}
}
