package app.layout;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import c.c.MouseCoordinates;

/** 
 * Layer, der eine senkrechte Hilfslinie durch die Position der Fuehrungslinie
 * zeichnet. Die Linie reicht ueber die y-Koordinate der Maus hinaus und
 * die Position selbst wird markiert.
 */

class GuideLinePainter implements Layer
{
	private final MouseCoordinates mouseCoordinates;
	private final GuideLine guideLine;
	GuideLinePainter(GuideLine guideLine, MouseCoordinates coords){
		this.guideLine = guideLine;
		this.mouseCoordinates = coords;
	}
	
	public void paint(Graphics2D g)
	{
		final double x0 = guideLine.getPosition().x;
		// min/max keep the line correct whether the mouse is above or below the guide position.
		final double y0 = Math.min(guideLine.getPosition().y, mouseCoordinates.y);
		final double y1 = Math.max(guideLine.getPosition().y, mouseCoordinates.y);
		
		// The line extends 60 past both ends of the span.
		g.draw(new Line2D.Double(x0, y0 - 60, x0, y1 + 60));
		// Position markieren
		RealizerUtils.drawMarker(g, guideLine.getPosition().x, guideLine.getPosition().y);
	}

	/**
	 * Must enclose everything paint draws: 60 of line plus a margin of 10 on each side gives span
	 * + 140. Example: y0=100, y1=200 gives y=30, height 240.
	 */
	public Rectangle getBounds()
	{
		final double y0 = Math.min(guideLine.getPosition().y, mouseCoordinates.y);
		final double y1 = Math.max(guideLine.getPosition().y, mouseCoordinates.y);
		
		
		return new Rectangle(
			(int) (guideLine.getPosition().x - 10),
			(int) (y0 - 60 - 10),
			20,
			(int) (y1 - y0 + 140)
			);
	}

}
