/*
 * Orders FontSymbols by their number string: null numbers come first, shorter strings come before
 * longer ones, and strings of equal length are compared lexicographically. For digit-only numbers
 * this gives numeric order, so "9" sorts before "10".
 */
package symbolfont;

import app.telrorio.android.model.database.FontSymbol;

import java.util.Comparator;

public class SymbolNumberComparator implements Comparator{
    public static final SymbolNumberComparator INSTANCE = new SymbolNumberComparator();

    @Override
    public int compare(Object o1, Object o2) {
    FontSymbol sym1=(FontSymbol) o1;	
    FontSymbol sym2=(FontSymbol) o2;	    	
    int retVal;
    if( sym1.number==null && sym2.number==null) retVal=0;
    else if( sym1.number!=null && sym2.number==null) retVal=1;
    else if( sym1.number==null && sym2.number!=null) retVal=-1;
    else {
    	if(sym1.number.length()==sym2.number.length()){
    		return sym1.number.compareTo(sym2.number);
    	}
    	if( sym1.number.length()<sym2.number.length()) retVal=-1;
    	else if( sym2.number.length()<sym1.number.length()) retVal=1;
       	else retVal=0; //should never happen
    }
	return retVal;
	}
}
