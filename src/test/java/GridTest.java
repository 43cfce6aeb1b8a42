import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

// The model on boards built by hand, as BoardPresenter builds it.
class GridTest {

  @Test
  void printDrawsEachRowBetweenBorders() {
    Grid grid = grid("O..", "..O");
    PrintStream out = System.out;
    ByteArrayOutputStream text = new ByteArrayOutputStream();
    // Output is captured, and the finally block puts System.out back even if print throws.
    System.setOut(new PrintStream(text, true));
    try {
      grid.print();
    } finally {
      System.setOut(out);
    }
    // The trailing empty string adds the line separator after the last border.
    assertEquals(String.join(System.lineSeparator(),
        "+---+---+---+",
        "| O | . | . |",
        "+---+---+---+",
        "| . | . | O |",
        "+---+---+---+", ""), text.toString());
  }

  @Test
  void blinkerTurnsFromRowToColumnAndBack() {
    // the ends of the row have one live neighbour and die
    Grid grid = grid("...", "OOO", "...");
    grid.update();
    assertEquals(List.of(".O.", ".O.", ".O."), rows(grid));
    grid.update();
    assertEquals(List.of("...", "OOO", "..."), rows(grid));
  }

  @Test
  void cornersCountNoWrapAroundAndCrowdedCellsDie() {
    // live corner with two neighbours survives; dead corner with three is born,
    // which it would not be if the live top-left corner counted as its neighbour
    Grid corners = grid("OO...", "O....", ".....", "...OO", "...O.");
    corners.update();
    assertEquals(List.of("OO...", "OO...", ".....", "...OO", "...OO"), rows(corners));
    // the centre has four live neighbours and dies
    Grid plus = grid(".O.", "OOO", ".O.");
    plus.update();
    assertEquals(List.of("OOO", "O.O", "OOO"), rows(plus));
  }

  // A linked board with a cell in each place, alive where the row reads 'O'
  static Grid grid(String... rows) {
    // The width comes from the first row, so all rows must be the same length and at least one
    // given.
    Grid grid = new Grid(rows.length, rows[0].length());
    for (int row = 0; row < grid.rows; row++) {
      for (int col = 0; col < grid.cols; col++) {
        grid.cells[row][col] = new Cell();
        if (rows[row].charAt(col) == 'O') {
          grid.cells[row][col].revive();
        }
      }
    }
    // Linking runs only after every place holds a cell with its state set.
    grid.linkAll();
    return grid;
  }

  static List<String> rows(Grid grid) {
    List<String> rows = new ArrayList<>();
    for (int row = 0; row < grid.rows; row++) {
      StringBuilder s = new StringBuilder();
      for (int col = 0; col < grid.cols; col++) {
        // The expected rows use 'O' and '.', so symbol() must give exactly those.
        s.append(grid.cellAt(row, col).symbol());
      }
      rows.add(s.toString());
    }
    return rows;
  }
}
