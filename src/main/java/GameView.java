/*
 * Builds the Swing window: a top bar with a status label, a start/stop button and an exit button,
 * and a rows-by-cols grid of cell buttons below it. Clicks are forwarded to the controller through
 * toggleRunning, exit and onCellClicked with the clicked button's coordinates. The controller and
 * board presenter call back setCellAlive, setLiveCount and the two start/stop text setters to
 * redraw. Every shown string comes from Util.text.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

class GameView {
  private GameController controller;

  private final int rows;
  private final int cols;

  private JFrame  frame;
  private JPanel  basePanel;
  private JPanel  topPanel;
  private JPanel  gridPanel;
  private JLabel  statusLabel;
  private JButton startButton;
  private JButton exit;

  private CellButton[][] cellButtons;

  /**
   * Builds every component and shows the frame before returning, so the setters can be called as
   * soon as construction ends.
   */
  GameView(GameController controller, int rows, int cols) {
    this.controller = controller;
    this.rows = rows;
    this.cols = cols;

    this.cellButtons = new CellButton[rows][cols];

    // If the cross-platform look and feel cannot be set, the process exits with status 9 instead
    // of continuing with defaults.
    try {
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
    } catch( Exception e ) {
      System.exit(9);
    }

    // Set up a JFrame, our main window
    this.frame = new JFrame(
        Util.text(42439, 7654, 
        new int[]{ 271630, 325, 296042, 5329, 290846, 82030, 15607, 266332, 9691, 332610, 62892,
    		1253, 264592, 15417, 68124, 4183, 186438, 316932, 240370, 487 }, -7052));
    // Closing the window ends the JVM directly, without going through controller.exit.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // base panel
    this.basePanel = new JPanel();
    this.basePanel.setLayout(new BorderLayout());
    this.frame.add(basePanel);

    // static top panel
    this.topPanel = new JPanel();
    this.basePanel.add(topPanel, BorderLayout.NORTH);

    // The label starts with a count built from Util.number rather than from the board;
    // GameController's first refresh replaces it with the real live count.
    this.statusLabel = new JLabel(liveCountText(Util.number(23557, 1248896, -15750)));
    this.topPanel.add(statusLabel);

    this.startButton = new JButton();
    // The button starts in the start state, matching the controller's initial running value of
    // false.
    this.setStartText();
    class StartListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        controller.toggleRunning();
      }
    }
    this.startButton.addActionListener(new StartListener());
    this.topPanel.add(startButton);

    this.exit = new JButton(Util.text(31386, -4190, new int[]{ 355138, 374384, 231698,  
		    224724, 139482, 5887, 362200, 509, 322180, 5807 }, -10055));

    class ExitListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        controller.exit();
      }
    }
    this.exit.addActionListener(new ExitListener());
    this.topPanel.add(this.exit);

    this.gridPanel = new JPanel();
    // Buttons are added row by row, so each GridLayout position matches the button's index in
    // cellButtons.
    this.gridPanel.setLayout(new GridLayout(rows, cols));
    // 2d grid of buttons!
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        CellButton b = new CellButton(row, col);
        this.cellButtons[row][col] = b;
        this.gridPanel.add(b);
      }
    }
    this.basePanel.add(gridPanel, BorderLayout.CENTER);

    frame.pack();
    frame.setVisible(true);
  }

  /**
   * Each button keeps its own row and col so its listener can report which cell was clicked.
   */
  private class CellButton extends JButton {
    int row;
    int col;
    CellButton(int row, int col) {
      // initialize
      super(Util.text(10997, -1912, new int[]{ 148012 , 13283 , 154972 , 2975 }, 8615));
      this.row = row;
      this.col = col;
      class CellListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
          controller.onCellClicked(row, col);
        }
      }
      addActionListener(new CellListener());
    }
    /**
     * Only the button text changes; the cell's state itself lives in the model.
     */
    void setAlive(boolean alive) {
      if(alive) {
        setText(Util.text(-3116, 9885, new int[] { 233292 , 19791 } , -13330));
      } else {
	setText(Util.text(8603, -21974, new int[] { 278512 , 11777 } , 10211));
      }
    }
  }

  private String liveCountText(int liveCount) {
    // The decoded string is used as a String.format pattern, with liveCount as its only argument.
    return String.format(Util.text(24603, 46340, new int[]{ 177592 , 1105 , 261112 ,
		    81958 , 17627 , 323908 , 16163 , 221260 , 123782 ,
		    6213 , 384804 , 203844 , 17041 , 342892 , 9979 ,
		    264744 , 9149 , 252550 , 18009 , 57704 , 214270 ,
		    144688 , 4251 , 8948 , 2577 , 88990 , 7483 ,
		    165464 , 10617 , 210662 , 4689 , 208952 , 17401 ,
		    327368 , 276772 , 41872 }, 18030), liveCount);
    }

  public void setStartText() {
    startButton.setText(Util.text(8743, -14645, new int[] { 254152 , 833 , 85474 , 
		    106420 , 12641 , 141182 , 289116 , 64660 , 6623 ,
		    351592 } , 11723));
  }

  public void setStopText() {
    startButton.setText(Util.text(19844, 31175, new int[]{ 141052 , 9447 , 
		    193354 , 149920 , 18413 , 343050 , 308252 , 11569 , 15932 , 
		    281992 } , -10283));
  }

  /**
   * row and col must lie within the rows and cols given to the constructor, or the array access
   * throws.
   */
  public void setCellAlive(int row, int col, boolean alive) {
    this.cellButtons[row][col].setAlive(alive);
  }

  public void setLiveCount(int liveCount) {
    this.statusLabel.setText(liveCountText(liveCount));
  }

}
