package unnamed;

/**
 * The single-byte charset entries of EncodingDetector, each handed to ICU4J like Latin1Detectors.
 */
public final class EscProbes {
    private EscProbes() {
    }

    public static class EscProbeA extends Latin1Detectors {
        public EscProbeA() {
            super("ISO-8859-1");
        }
    }

    public static class EscProbeB extends Latin1Detectors {
        public EscProbeB() {
            super("ISO-8859-2");
        }
    }

    public static class EscProbeD extends Latin1Detectors {
        public EscProbeD() {
            super("ISO-8859-5");
        }
    }

    public static class EscProbeF extends Latin1Detectors {
        public EscProbeF() {
            super("ISO-8859-6");
        }
    }

    public static class EscProbeH extends Latin1Detectors {
        public EscProbeH() {
            super("ISO-8859-7");
        }
    }

    public static class EscProbeJ extends Latin1Detectors {
        public EscProbeJ() {
            super("ISO-8859-8-I");
        }
    }

    public static class EscProbeK extends Latin1Detectors {
        public EscProbeK() {
            super("ISO-8859-8");
        }
    }

    public static class EscProbeU extends Latin1Detectors {
        public EscProbeU() {
            super("windows-1251");
        }
    }

    public static class EscProbeV extends Latin1Detectors {
        public EscProbeV() {
            super("windows-1256");
        }
    }

    public static class EscProbeT extends Latin1Detectors {
        public EscProbeT() {
            super("KOI8-R");
        }
    }

    public static class EscProbeM extends Latin1Detectors {
        public EscProbeM() {
            super("ISO-8859-9");
        }
    }

    public static class EscProbeS extends Latin1Detectors {
        public EscProbeS() {
            super("IBM424_rtl");
        }
    }

    public static class EscProbeR extends Latin1Detectors {
        public EscProbeR() {
            super("IBM424_ltr");
        }
    }

    public static class EscProbeP extends Latin1Detectors {
        public EscProbeP() {
            super("IBM420_rtl");
        }
    }

    public static class EscProbeO extends Latin1Detectors {
        public EscProbeO() {
            super("IBM420_ltr");
        }
    }
}
