/*
 * Checks the "Game of life" window from outside: each test builds a GameController on an 8 by 12
 * board, then finds the visible frame with that title and reads its buttons and label by their
 * text. The 96 cell buttons are read row by row into strings of 'O' and '.', and next() computes
 * the expected following generation. Clicks go through the Swing event thread and wait until it
 * has handled them. The Avslutt test runs main in a separate JVM, so the exit it expects does not
 * end the test run.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The jobs of the window, run through GameController as GameOfLifeGUI starts it.
class GameOfLifeTest {

  @AfterEach
  void closeWindows() {
    // Disposed frames are no longer visible, so the next test's components() sees only its own
    // window and cells() finds exactly 96 buttons.
    for (Frame f : Frame.getFrames()) {
      f.dispose();
    }
  }

  @Test
  void startShowsRandomBoardAndLiveCount() throws Exception {
    new GameController(8, 12);
    // Removing the dots leaves one character per live cell; with 8 × 12 = 96 cells, a count
    // strictly between 0 and 96 means the board is neither empty nor full.
    int live = String.join("", board()).replace(".", "").length();
    assertTrue(live > 0 && live < 96, "not random: " + live);
    assertEquals(live, liveCount());
  }

  @Test
  void clickingCellsTogglesThemAndTheCount() throws Exception {
    new GameController(8, 12);
    List<JButton> cells = cells();
    // Cells 0 and 95 are the top-left and bottom-right corners; clicking cell 0 a second time
    // checks that it toggles back.
    for (int i : new int[] { 0, 95, 0 }) {
      boolean wasAlive = alive(cells.get(i));
      int count = liveCount();
      click(cells.get(i));
      assertEquals(!wasAlive, alive(cells.get(i)));
      assertEquals(count + (wasAlive ? -1 : 1), liveCount());
    }
  }

  @Test
  void startRunsGenerationsAndStoppPausesThem() throws Exception {
    GameController controller = new GameController(8, 12);
    // clicks change the board on the Swing thread, so the loop's steps must run there too
    AtomicBoolean offSwingThread = new AtomicBoolean();
    // Records any change to a cell's text made outside the event dispatch thread.
    cells().forEach(c -> c.addPropertyChangeListener("text", e -> {
      if (!SwingUtilities.isEventDispatchThread()) {
        offSwingThread.set(true);
      }
    }));
    click(button("Start"));
    button("Stopp"); // throws where Start did not switch
    // The expected board is computed before start, so the poll below waits for exactly one
    // generation past it.
    List<String> expected = next(board());
    // Polls every 50 ms for up to 3.9 seconds.
    long deadline = System.currentTimeMillis() + 3900;
    controller.start();
    while (!expected.equals(board()) && System.currentTimeMillis() < deadline) {
      Thread.sleep(50);
    }
    assertEquals(expected, board());
    assertFalse(offSwingThread.get(), "step ran off the Swing thread");

    // After Stopp the board must hold the expected generation for 2.5 seconds.
    click(button("Stopp"));
    button("Start");
    Thread.sleep(2500);
    assertEquals(expected, board());
  }

  @Test
  void avsluttEndsTheProgramWithStatusZero() throws Exception {
    // Starts a new JVM from the same Java home and class path, running this class's main;
    // inheritIO passes its output through.
    Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), "GameOfLifeTest").inheritIO().start();
    // waitFor returns false if the child is still running after 30 seconds.
    assertTrue(child.waitFor(30, TimeUnit.SECONDS), "still running after Avslutt");
    assertEquals(0, child.exitValue());
  }

  // Run in a child JVM by the test above: opens the window and clicks Avslutt.
  public static void main(String[] args) throws Exception {
    new GameController(8, 12);
    click(button("Avslutt"));
  }

  // The components of the open "Game of life" window, in the order they were added
  static List<Component> components() {
    List<Component> all = new ArrayList<>();
    for (Frame f : Frame.getFrames()) {
      if (f.isVisible() && "Game of life".equals(f.getTitle())) {
        collect(f, all);
      }
    }
    return all;
  }

  static void collect(Container parent, List<Component> all) {
    for (Component c : parent.getComponents()) {
      all.add(c);
      // Recursing into containers includes buttons in nested panels, giving a depth-first list in
      // the order they were added.
      if (c instanceof Container container) {
        collect(container, all);
      }
    }
  }

  static JButton button(String text) {
    return buttons().stream().filter(b -> b.getText().trim().equals(text)).findFirst().orElseThrow();
  }

  // The cell buttons read "*" when alive and blank when dead
  static List<JButton> cells() {
    // After trimming, "\\*?" matches only an empty text or a single "*", so named buttons such as
    // Start are left out.
    List<JButton> cells = buttons().stream().filter(b -> b.getText().trim().matches("\\*?")).toList();
    assertEquals(96, cells.size());
    return cells;
  }

  static boolean alive(JButton cell) {
    return cell.getText().trim().equals("*");
  }

  static int liveCount() {
    for (Component c : components()) {
      if (c instanceof JLabel label && label.getText().contains("Antall levende:")) {
        // Keeps only the digits, so "Antall levende: 37" gives 37.
        return Integer.parseInt(label.getText().replaceAll("[^0-9]", ""));
      }
    }
    throw new AssertionError("no label Antall levende");
  }

  static List<JButton> buttons() {
    return components().stream().filter(c -> c instanceof JButton).map(c -> (JButton) c).toList();
  }

  static void click(JButton button) throws Exception {
    // invokeAndWait returns only after the click's handlers have run, so the reads that follow see
    // their effect.
    SwingUtilities.invokeAndWait(button::doClick);
  }

  // The board as rows of 'O' (alive) and '.' (dead)
  static List<String> board() {
    List<JButton> cells = cells();
    List<String> rows = new ArrayList<>();
    for (int row = 0; row < 8; row++) {
      StringBuilder s = new StringBuilder();
      for (int col = 0; col < 12; col++) {
        // Cells are in row-major order: row 2, column 5 is index 29.
        s.append(alive(cells.get(row * 12 + col)) ? 'O' : '.');
      }
      rows.add(s.toString());
    }
    return rows;
  }

  // The next generation by Conway's rules, without wrap-around at the edges
  static List<String> next(List<String> board) {
    List<String> rows = new ArrayList<>();
    for (int row = 0; row < board.size(); row++) {
      StringBuilder s = new StringBuilder();
      for (int col = 0; col < board.get(row).length(); col++) {
        int live = 0;
        // Clamping the ranges gives edge cells fewer neighbours; corner (0,0) looks only at rows
        // 0–1 and columns 0–1.
        for (int r = Math.max(0, row - 1); r <= Math.min(board.size() - 1, row + 1); r++) {
          for (int c = Math.max(0, col - 1); c <= Math.min(board.get(r).length() - 1, col + 1); c++) {
            if ((r != row || c != col) && board.get(r).charAt(c) == 'O') {
              live++;
            }
          }
        }
        boolean alive = board.get(row).charAt(col) == 'O';
        // A cell with three live neighbours is born or survives; a live cell with two also
        // survives.
        s.append(live == 3 || (alive && live == 2) ? 'O' : '.');
      }
      rows.add(s.toString());
    }
    return rows;
  }
}
