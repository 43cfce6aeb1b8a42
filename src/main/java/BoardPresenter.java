class BoardPresenter {
  private GameView view;
  private final int rows;
  private final int cols;
  // The board presenter owns the model grid.
  private final Grid model;

  // The rows and columns are passed in here as well.
  BoardPresenter(GameView view, int rows, int cols) {
    this.view = view;
    this.rows = rows;
    this.cols = cols;
    this.model = new Grid(rows, cols);
    this.model.randomize();
    // Linking must come after randomize, because it reads every cell by position and each one has
    // to exist already.
    model.linkAll();
  }

  public void toggleCell(int row, int col) {
    this.model.toggleCell(row, col);
    // Each change goes straight to the view, so the buttons never lag behind the model.
    this.refresh();
  }

  public void step() {
    this.model.update();
    this.refresh();
  }

  // Pushes every cell's state and the live cell count to the view.
  public void refresh() {
    for (int row = 0; row < this.rows; row++) {
      for (int col = 0; col < this.cols; col++) {
        this.view.setCellAlive(row, col, this.model.cellAt(row, col).isAlive());
      }
    }
    this.view.setLiveCount(this.model.countAlive());
  }
}
