// Stand-in for the maker's commonlib update check (the commonlib and its update service are not
// served by any registry): the result type handed to UpdateListener. The stand-in never has a newer
// version to describe, so it carries nothing.
package com.dalrorel.commonlib.Update;

public class ObjModeBean {
}
