import javax.swing.SwingUtilities;

class GameController {
  private final GameView view;

  private final BoardPresenter board;
  private boolean running = false;
  private boolean stopped = false;

  // We have to pass in arguments here.
  GameController(int rows, int cols) {
    // The view is built first because the presenter needs it, and the view gets this controller so
    // its buttons can call back.
    this.view = new GameView(this, rows, cols);
    this.board = new BoardPresenter(view, rows, cols);
    // For the initial set of buttons
    this.board.refresh();
  }

  //called when a cell is toggled by the user
  //called by the View
  public void onCellClicked(int row, int col) {
    this.board.toggleCell(row, col);
  }

  // Background loop that advances the board while running
  class GameLoop implements Runnable {

    public void run() {
      while (!stopped) {
        try {
          // running is checked only once per two-second tick, so a start or stop takes effect on
          // the next tick.
          Thread.sleep(2000);
        } catch (InterruptedException e) {
          // Interrupted, shut down.
          GameController.this.exit();
        }
        // GENERATION LOOP
        if (running) {
          // update world on the Swing thread, where clicks change it too
          SwingUtilities.invokeLater(board::step);
        }
      }
    }

  }

  public void start() {
    // Each call starts one more loop thread.
    Thread t = new Thread(new GameLoop());
    t.start();
  }

  public void exit() {
    // Setting stopped ends the loop if it gets to run before the process exits.
    stopped = true;
    System.exit(0);
  }

  // called by the view whenever the user clicks start or stop
  public void toggleRunning() {
    // Runs on the Swing thread, and the button shows the action its next click will take.
    running = !running;
    if (running) {
      this.view.setStopText();
    } else {
      this.view.setStartText();
    }
  }
  
}
