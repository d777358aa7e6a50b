package alnedex.inceptum.utilslib;

public final class LibraryConstants {
}
