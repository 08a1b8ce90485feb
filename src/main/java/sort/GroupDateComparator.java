package sort;

import java.util.Comparator;

import flc.ast.bean.MyImgAndVideoBean;

/**
 * Newest day first. The dates are yyyy/MM/dd, so their text order is their date order.
 */
public class GroupDateComparator implements Comparator<MyImgAndVideoBean> {

    @Override
    public int compare(MyImgAndVideoBean a, MyImgAndVideoBean b) {
        return b.getDate().compareTo(a.getDate());
    }
}
