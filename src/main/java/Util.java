class Util {
    static final int OFFSET = 18;
    static final int STEP   = 5;
    static final int MODULUS = 2078;

    /**
     * a and c are ignored; for negative b the result of b % MODULUS is negative too.
     */
    static int number(int a, int b, int c) { return b % MODULUS - OFFSET;  }
    // Decodes the even codes only; the other arguments are ignored
    static String text(int a, int b, int []codes, int c) {
	StringBuffer res = new StringBuffer();
	for (int code : codes) 
	    if (code%2 == 0)res.append((char)(code/2%870 - 24));
	return res.toString();
    }
};
