/**
 * Holds one cell's alive flag and links to its neighbors, and applies the life rule in two phases:
 * countLive stores how many linked neighbors are alive, then update reads that stored count, so a
 * grid can count every cell before any cell changes.
 */
class Cell {

  public boolean alive;

  public int neighborCount = 0;
  public int liveNeighbors = 0;

  // up to eight neighboring Cells; neighborCount of them are filled
  private final Cell[] neighbors = new Cell[8];

  Cell() {
    this.alive = false;
  }

  public void kill() {
    this.alive = false;
  }

  public void revive() {
    this.alive = true;
  }

  public boolean isAlive() {
    return this.alive;
  }

  public char symbol() {
    if (this.alive) {
      return 'O';
    }
    return '.';
  }

  public void addNeighbor(Cell neighbor) {
    this.neighbors[neighborCount] = neighbor;
    neighborCount++;
  }

  public void countLive() {
    this.liveNeighbors = 0;
    for (int i = 0; i < this.neighborCount; i++) {
      if (this.neighbors[i].isAlive()) {
        this.liveNeighbors++;
      }
    }
  }

  public void update() {
    if (this.isAlive()) {
      // A live cell survives only with exactly 2 or 3 live neighbors, so 4 kills it; a dead cell
      // is born only with exactly 3.
      this.alive = (this.liveNeighbors == 2) || (this.liveNeighbors == 3);
    } else {
      this.alive = this.liveNeighbors == 3;
    }
  }

  public void toggle() {
    this.alive = !this.alive;
  }

}
