/*
 * Builds the Swing pieces of the application's windows so that they share one look: coloured
 * panels, bold titles, clickable explanation labels, grouped radio buttons, frames and the
 * scrolling help panel. Each method returns a new component and keeps no reference to it.
 * backgroundColor is the only state, and it is read when a panel is created, so changing it later
 * affects only panels made afterwards.
 */
package ch.quadetia.soekia;

import ch.quadetia.soekia.util.StringConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class GuiFactory {
	public Color backgroundColor = new Color(225,232,242);

	public JPanel createJPanel() {
		JPanel panel = new JPanel();
		panel.setBackground(backgroundColor);
		return panel;
	}

	public JPanel createJPanel(LayoutManager layout) {
		// Goes through createJPanel, so the panel gets the shared background before its layout is
		// set.
		JPanel panel = createJPanel();
		panel.setLayout(layout);
		return panel;
	}

	public JLabel createTitleLabel(String text) {
		JLabel label = new JLabel(text);
		label.setFont(new Font("Dialog",Font.BOLD,14));
		return label;
	}

	public JLabel createLinkLabel(String text,final String tooltip,
			final String title) {
		/* A label that shows its explanation under the given
		 title when it is clicked.
		 */
		JLabel label = new JLabel(text);
		label.setToolTipText(tooltip);
		// The hand cursor shows that the label can be clicked.
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A null parent leaves the dialog unattached to the label's window. The tooltip
				// text is reused as the message, so hovering over the label and clicking it show
				// the same explanation.
				JOptionPane.showMessageDialog(null,tooltip,title,
						JOptionPane.INFORMATION_MESSAGE);
			}
		});
		return label;
	}

	public JRadioButton createJRadioButton(ButtonGroup group,
			boolean selected,String command,ActionListener listener) {
		// The button has no text of its own. It is not opaque, so the panel background shows
		// through, and it is centred in box layouts.
		JRadioButton button = new JRadioButton("",selected);
		button.setOpaque(false);
		button.setAlignmentX(Component.CENTER_ALIGNMENT);
		button.setActionCommand(command);
		button.addActionListener(listener);
		// Adding the button to the group makes it exclusive with the others in the group. The
		// action command is what Control matches by its radio prefix.
		group.add(button);
		return button;
	}

	public JFrame createJFrame(String title,JPanel panel) {
		JFrame frame = new JFrame(title);
		frame.setContentPane(panel);
		return frame;
	}

	public JPanel createHelpPanel() {
		/* The help text of the chosen language.
		 */
		JEditorPane textPane = new JEditorPane("text/html",
				StringConstants.getString("help-text"));
		textPane.setEditable(false);
		// With the caret at 0 the scroll pane opens at the top of the text.
		textPane.setCaretPosition(0);
		JScrollPane scrollPane = new JScrollPane(textPane);
		scrollPane.setPreferredSize(new Dimension(450,500));
		JPanel panel = createJPanel();
		panel.add(scrollPane);
		return panel;
	}
}
