class Grid {
  public final int  rows;
  public final int cols;

  public final Cell[][] cells;

  Grid(int numRows, int numCols) {
    this.rows = numRows;
    this.cols = numCols;
    // Every cell starts null, so randomize must run before anything reads cells.
    this.cells = new Cell[numRows][numCols];
  }

  /**
   * Replaces any existing cell, and its neighbor links are lost with it.
   */
  public void fillCell(int row, int col) {
    Cell c = new Cell();
    // About a one-in-three chance of being alive
    if ((Math.random() * 3) <= 1) {
      c.revive();
    }
    cells[row][col] = c;
  }

  public void randomize() {
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        fillCell(row, col);
      }
    }
  }

  /**
   * @return a reference to the cell iff the
   * coordinates are in bounds. otherwise, returns null.
   */
  public Cell cellAt(int row, int col) {
    // Returns null instead of throwing so linkNeighbors can probe past the edges.
    if (row < 0 || row >= rows) return null;
    if (col < 0 || col >= cols) return null;
    return cells[row][col];
  }

  /**
   * Find valid neighbors of row & col, and add them to cells[row][col]'s neighbor list
   */
  public void linkNeighbors(int row, int col) {
    // move from top to bottom in a sliding window of 3x3
    for (int rowScan = row - 1; rowScan <= row + 1; rowScan++) {
      // left to right
      for (int colScan = col - 1; colScan <= col + 1; colScan++) {
        // skip the cell itself
        boolean notThis = (rowScan != row || colScan != col);
        if (notThis) {
          // The board does not wrap, so corners get 3 neighbors, edges 5 and interior cells 8.
          Cell neighbor = cellAt(rowScan, colScan);
          // if this cell is valid (within bounds)
          if (neighbor != null) {
            // add the neigbor to our list of neighbors
            cells[row][col].addNeighbor(neighbor);
          }
        }
      }
    }
  }

  /**
   * Run this once, after every cell exists; a second pass appends duplicates and overflows the
   * eight-slot neighbor arrays.
   */
  public void linkAll() {
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        linkNeighbors(row, col);
      }
    }
  }

  public int countAlive() {
    int c = 0;
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        if (cells[row][col].isAlive()) {
          c++;
        }
      }
    }
    return c;
  }

  private void printHeader() {
    for (int col = 0; col < this.cols; col++) {
      System.out.print(Util.text(40649, 33429, new int[]{339434, 313338, 83658, 321, 322038}, -21329));
    }
    System.out.println(Util.text(-11171, 46728, new int[]{141074, 7897}, 42498));
  }

  /**
   * Prints each row between header lines, with one cell symbol per column.
   */
  public void print() {
    for (int row = 0; row < rows; row++) {
      printHeader();
      for (int col = 0; col < this.cols; col++) {
        System.out.print(Util.text(-13858, -18376, new int[]{28136, 130612}, -16385)+cells[row][col].symbol()+Util.text(14774, -12174, new int[]{323752, 15259}, -19367));
      }
      System.out.println(Util.text(-10192, 12484, new int[]{325676, 235}, 23629));
    }
    printHeader();
  }

  /**
   * Every count is taken before any cell changes, so each generation reads only the previous one.
   */
  void update() {
    // First: Count Living
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        cells[row][col].countLive();
      }
    }
    // Then, Update
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        cells[row][col].update();
      }
    }
  }

  public void toggleCell(int row, int col) {
    // Neighbor counts are not touched here; update recounts them from scratch.
    this.cells[row][col].toggle();
  }
}
