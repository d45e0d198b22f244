/*
 * Listens to a SliderModel and, on the first change reported while the model is no longer
 * adjusting, unregisters itself and clears the editor's slider through GraphEditorModel.setSlider.
 */
package app.layout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeListenerAdapter implements ChangeListener
{
	private final GraphEditorModel editor;
	
	ChangeListenerAdapter(GraphEditorModel editor){
		this.editor = editor;
	}
	
	public void stateChanged(ChangeEvent e)
	{
		SliderModel source = (SliderModel) e.getSource();
		if(!source.isAdjusting()){
			source.removeChangeListener(this);
			GraphEditorModel.setSlider(editor, null);
		}
	}
	
}
