// Stand-in for the maker's recorder formats (not served): DEFAULT lets the recorder use its own format.
package oms.mmc.recorder;

public enum RecordFormat {
    DEFAULT
}
