class GameOfLifeGUI {
    public static void main(String[] args) {
        // GameController knows the size of both the view and model
        // because it creates them.
        GameController gc = new GameController(8, 12);
        // Starts the loop with running false, so the board waits for the start button.
        gc.start();
    }
}
