/*
 * Builds a fixed table of 25 integer lists and returns one of them, chosen by a numeric id passed
 * as a string. Each call to getStepCount clears the shared static allCount and rebuilds all 25
 * lists from literal values. It appends them so that list k sits at index k-1, then returns the
 * entry at the index held in intid. Both fields are static, so every caller sees the same table,
 * and the last parsed id carries over to later calls that pass null.
 */
package jig.glowdrawing.birds.view;

import android.util.Log;

import java.util.ArrayList;

/**
 * All members are static, so callers reach the table through the class itself rather than through
 * an instance.
 */
public class ObjCount {
    /**
     * Rebuilt from scratch on every getStepCount call, so it holds exactly 25 lists once a call
     * returns normally. It is public and mutable, so a change a caller makes to one of its lists
     * stays in this table only until the next call replaces every list.
     */
    public static ArrayList<ArrayList<Integer>> allCount = new ArrayList<>();
    /**
     * Zero-based index into allCount, 0 before any id has been parsed. It is only updated when a
     * non-null id is given, so it persists between calls and decides which list a null id returns.
     */
    public static int intid;

    /**
     * Returns the list at index intid after rebuilding the whole table, so a given id yields the
     * same contents on every call. The id is zero-based: "0" gives the first list built below and
     * "24" the last. Text that is not a plain integer makes Integer.parseInt throw
     * NumberFormatException. An id outside 0 to 24 makes allCount.get throw
     * IndexOutOfBoundsException.
     */
    public static ArrayList<Integer> getStepCount(String id){
        // A null id skips parsing and reuses the previous intid. On the very first call that is 0,
        // so null returns the first list, but after an out-of-range id has been parsed, null calls
        // fail the same way.
        if (id !=null) {
            // Parsing happens before allCount is cleared, so a NumberFormatException here leaves
            // intid and the previous table unchanged. A leading sign is accepted, so "-1" parses
            // and only fails later at the lookup.
            intid = Integer.parseInt(id);
            // Logs the parsed index at error priority under the tag intid; this runs on every
            // non-null call, not only on failure.
            Log.e("intid",intid+"");
        }
        // Clearing first keeps the table at 25 entries. Without it, each call would append another
        // 25 lists, and index i would keep pointing at the oldest set.
        allCount.clear();
        // Index 0 holds 23 values: 3, 0, 0, 0, followed by nineteen 1s.
        ArrayList<Integer> stepcount1 = new ArrayList<>();//1

        stepcount1.add(3); stepcount1.add(0); stepcount1.add(0); stepcount1.add(0); stepcount1.add(1);
        stepcount1.add(1); stepcount1.add(1); stepcount1.add(1); stepcount1.add(1); stepcount1.add(1);
        stepcount1.add(1); stepcount1.add(1); stepcount1.add(1); stepcount1.add(1); stepcount1.add(1);
        stepcount1.add(1); stepcount1.add(1); stepcount1.add(1); stepcount1.add(1); stepcount1.add(1);
        stepcount1.add(1); stepcount1.add(1); stepcount1.add(1);

        // Index 1 holds 27 values, mostly 1s, with 2, 0 and 5, 0, 0, 0, 0 runs where each value
        // above 1 is followed by zeros. Its values add up to 27, the same as its length.
        ArrayList<Integer> stepcount2 = new ArrayList<>();
        stepcount2.add(1); stepcount2.add(2); stepcount2.add(0); stepcount2.add(1); stepcount2.add(1);
        stepcount2.add(1); stepcount2.add(1); stepcount2.add(1); stepcount2.add(1); stepcount2.add(1);
        stepcount2.add(1); stepcount2.add(1); stepcount2.add(1); stepcount2.add(1); stepcount2.add(1);
        stepcount2.add(2); stepcount2.add(0); stepcount2.add(1); stepcount2.add(1); stepcount2.add(1);
        stepcount2.add(5); stepcount2.add(0); stepcount2.add(0); stepcount2.add(0); stepcount2.add(0);
        stepcount2.add(2); stepcount2.add(0);

        // Index 2 holds 23 values, and each value n above 1 is followed by n-1 zeros (3, 0, 0 and
        // three 2, 0 pairs), so its sum also equals its length, 23.
        ArrayList<Integer> stepcount3 = new ArrayList<>();
        stepcount3.add(3); stepcount3.add(0); stepcount3.add(0); stepcount3.add(1); stepcount3.add(1);
        stepcount3.add(2); stepcount3.add(0); stepcount3.add(2); stepcount3.add(0); stepcount3.add(1);
        stepcount3.add(1); stepcount3.add(1); stepcount3.add(1); stepcount3.add(1); stepcount3.add(1);
        stepcount3.add(1); stepcount3.add(1); stepcount3.add(1); stepcount3.add(1); stepcount3.add(1);
        stepcount3.add(1); stepcount3.add(2); stepcount3.add(0);

        // Index 3 holds 31 values, with two 3, 0, 0 runs and two 2, 0 pairs among the 1s.
        ArrayList<Integer> stepcount4 = new ArrayList<>();
        stepcount4.add(1); stepcount4.add(1); stepcount4.add(1); stepcount4.add(1); stepcount4.add(1);
        stepcount4.add(1); stepcount4.add(2); stepcount4.add(0); stepcount4.add(1); stepcount4.add(1);
        stepcount4.add(1); stepcount4.add(1); stepcount4.add(1); stepcount4.add(1); stepcount4.add(3);
        stepcount4.add(0); stepcount4.add(0); stepcount4.add(3); stepcount4.add(0); stepcount4.add(0);
        stepcount4.add(1); stepcount4.add(2); stepcount4.add(0); stepcount4.add(1); stepcount4.add(1);
        stepcount4.add(1); stepcount4.add(1); stepcount4.add(1); stepcount4.add(1); stepcount4.add(1);
        stepcount4.add(1);

        // Index 4 holds 29 values; only the two 2, 0 pairs near the start break the run of 1s.
        ArrayList<Integer> stepcount5 = new ArrayList<>();
        stepcount5.add(1); stepcount5.add(2); stepcount5.add(0); stepcount5.add(1); stepcount5.add(2);
        stepcount5.add(0); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1);
        stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1);
        stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1);
        stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1);
        stepcount5.add(1); stepcount5.add(1); stepcount5.add(1); stepcount5.add(1);

        // Index 5 holds 28 values, all 1s. From here on, every list except index 8 holds only 1s,
        // so length is the only thing that sets those lists apart.
        ArrayList<Integer> stepcount6 = new ArrayList<>();
        stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1);
        stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1);
        stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1);
        stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1);
        stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1); stepcount6.add(1);
        stepcount6.add(1); stepcount6.add(1); stepcount6.add(1);

        // Index 6 holds 22 values, all 1s.
        ArrayList<Integer> stepcount7 = new ArrayList<>();
        stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1);
        stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1);
        stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1);
        stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1); stepcount7.add(1);
        stepcount7.add(1); stepcount7.add(1);

        // Index 7 holds 22 values of 1, the same contents as index 6 but a separate list object,
        // so changing one leaves the other as it was.
        ArrayList<Integer> stepcount8 = new ArrayList<>();
        stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1);
        stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1);
        stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1);
        stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1); stepcount8.add(1);
        stepcount8.add(1); stepcount8.add(1);

        // Index 8 is the longest list, with 65 values, and the only one from index 5 onward with
        // entries other than 1. Values such as 6 and 8 are followed by runs of five and seven
        // zeros, and all 65 values add up to 65.
        ArrayList<Integer> stepcount9 = new ArrayList<>();
        stepcount9.add(6); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0);
        stepcount9.add(0); stepcount9.add(1); stepcount9.add(1); stepcount9.add(5); stepcount9.add(0);
        stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(8); stepcount9.add(0);
        stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0);
        stepcount9.add(0); stepcount9.add(2); stepcount9.add(0); stepcount9.add(1); stepcount9.add(1);
        stepcount9.add(5); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0);
        stepcount9.add(1); stepcount9.add(1); stepcount9.add(2); stepcount9.add(0); stepcount9.add(3);
        stepcount9.add(0); stepcount9.add(0); stepcount9.add(1); stepcount9.add(3); stepcount9.add(0);
        stepcount9.add(0); stepcount9.add(2); stepcount9.add(0); stepcount9.add(2); stepcount9.add(0);
        stepcount9.add(4); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(2);
        stepcount9.add(0); stepcount9.add(4); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0);
        stepcount9.add(3); stepcount9.add(0); stepcount9.add(0); stepcount9.add(1); stepcount9.add(6);
        stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0); stepcount9.add(0);

        // Index 9 holds 33 values of 1.
        ArrayList<Integer> stepcount10 = new ArrayList<>();
        stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1);
        stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1);
        stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1);
        stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1);
        stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1);
        stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1); stepcount10.add(1);
        stepcount10.add(1); stepcount10.add(1); stepcount10.add(1);

        // Index 10 holds 32 values of 1.
        ArrayList<Integer> stepcount11 = new ArrayList<>();
        stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1);
        stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1);
        stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1);
        stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1);
        stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1);
        stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1); stepcount11.add(1);
        stepcount11.add(1); stepcount11.add(1);

        // Index 11 holds 21 values of 1.
        ArrayList<Integer> stepcount12 = new ArrayList<>();
        stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1);
        stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1);
        stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1);
        stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1); stepcount12.add(1);
        stepcount12.add(1);

        // Index 12 holds 20 values of 1.
        ArrayList<Integer> stepcount13 = new ArrayList<>();
        stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1);
        stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1);
        stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1);
        stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1); stepcount13.add(1);

        // Index 13 holds 18 values of 1.
        ArrayList<Integer> stepcount14 = new ArrayList<>();
        stepcount14.add(1); stepcount14.add(1); stepcount14.add(1); stepcount14.add(1); stepcount14.add(1);
        stepcount14.add(1); stepcount14.add(1); stepcount14.add(1); stepcount14.add(1); stepcount14.add(1);
        stepcount14.add(1); stepcount14.add(1); stepcount14.add(1); stepcount14.add(1); stepcount14.add(1);
        stepcount14.add(1); stepcount14.add(1); stepcount14.add(1);

        // Index 14 holds 30 values of 1.
        ArrayList<Integer> stepcount15 = new ArrayList<>();
        stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1);
        stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1);
        stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1);
        stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1);
        stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1);
        stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1); stepcount15.add(1);

        // Index 15 is the shortest list, with 12 values of 1.
        ArrayList<Integer> stepcount16 = new ArrayList<>();
        stepcount16.add(1); stepcount16.add(1); stepcount16.add(1); stepcount16.add(1); stepcount16.add(1);
        stepcount16.add(1); stepcount16.add(1); stepcount16.add(1); stepcount16.add(1); stepcount16.add(1);
        stepcount16.add(1); stepcount16.add(1);

        // Index 16 holds 29 values of 1.
        ArrayList<Integer> stepcount17 = new ArrayList<>();
        stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1);
        stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1);
        stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1);
        stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1);
        stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1);
        stepcount17.add(1); stepcount17.add(1); stepcount17.add(1); stepcount17.add(1);

        // Index 17 holds 35 values of 1.
        ArrayList<Integer> stepcount18 = new ArrayList<>();
        stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1);
        stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1);
        stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1);
        stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1);
        stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1);
        stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1);
        stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1); stepcount18.add(1);

        // Index 18 holds 16 values of 1.
        ArrayList<Integer> stepcount19 = new ArrayList<>();
        stepcount19.add(1); stepcount19.add(1); stepcount19.add(1); stepcount19.add(1); stepcount19.add(1);
        stepcount19.add(1); stepcount19.add(1); stepcount19.add(1); stepcount19.add(1); stepcount19.add(1);
        stepcount19.add(1); stepcount19.add(1); stepcount19.add(1); stepcount19.add(1); stepcount19.add(1);
        stepcount19.add(1);

        // Index 19 holds 20 values of 1, the same contents as index 12 in a separate list.
        ArrayList<Integer> stepcount20 = new ArrayList<>();
        stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1);
        stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1);
        stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1);
        stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1); stepcount20.add(1);

        // Index 20 holds 18 values of 1, the same length as index 13.
        ArrayList<Integer> stepcount21 = new ArrayList<>();
        stepcount21.add(1); stepcount21.add(1); stepcount21.add(1); stepcount21.add(1); stepcount21.add(1);
        stepcount21.add(1); stepcount21.add(1); stepcount21.add(1); stepcount21.add(1); stepcount21.add(1);
        stepcount21.add(1); stepcount21.add(1); stepcount21.add(1); stepcount21.add(1); stepcount21.add(1);
        stepcount21.add(1); stepcount21.add(1); stepcount21.add(1);

        // Index 21 holds 33 values of 1, the same length as index 9.
        ArrayList<Integer> stepcount22 = new ArrayList<>();
        stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1);
        stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1);
        stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1);
        stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1);
        stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1);
        stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1); stepcount22.add(1);
        stepcount22.add(1); stepcount22.add(1); stepcount22.add(1);

        // Index 22 holds 37 values of 1.
        ArrayList<Integer> stepcount23 = new ArrayList<>();
        stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1);
        stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1);
        stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1);
        stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1);
        stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1);
        stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1);
        stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1); stepcount23.add(1);
        stepcount23.add(1); stepcount23.add(1);

        // Index 23 holds 44 values of 1, the longest of the lists made only of 1s.
        ArrayList<Integer> stepcount24 = new ArrayList<>();
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);
        stepcount24.add(1); stepcount24.add(1); stepcount24.add(1); stepcount24.add(1);

        // Index 24 is the last valid index and holds 37 values of 1, the same length as index 22.
        ArrayList<Integer> stepcount25 = new ArrayList<>();
        stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1);
        stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1);
        stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1);
        stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1);
        stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1);
        stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1);
        stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1); stepcount25.add(1);
        stepcount25.add(1); stepcount25.add(1);

        // The order of these add calls fixes the mapping from id to list: stepcountN lands at
        // index N-1, so reordering them changes which list every id returns.
        allCount.add(stepcount1);allCount.add(stepcount2);allCount.add(stepcount3);allCount.add(stepcount4);allCount.add(stepcount5);
        allCount.add(stepcount6);allCount.add(stepcount7);allCount.add(stepcount8);allCount.add(stepcount9);allCount.add(stepcount10);
        allCount.add(stepcount11);allCount.add(stepcount12);allCount.add(stepcount13);allCount.add(stepcount14);allCount.add(stepcount15);
        allCount.add(stepcount16);allCount.add(stepcount17);allCount.add(stepcount18);allCount.add(stepcount19);allCount.add(stepcount20);
        allCount.add(stepcount21);allCount.add(stepcount22);allCount.add(stepcount23);allCount.add(stepcount24);allCount.add(stepcount25);//25

        // Logs the table size, 25 after a normal rebuild, at error priority.
        Log.e("allcount.size",allCount.size()+"");
        // This get runs before the return, so a bad intid throws here. For example, id "25" fails
        // on this log line even though the table has 25 entries, because the highest index is 24.
        Log.e("allcount.add",String.valueOf(allCount.get(intid)));

        // Returns the stored list itself, so a caller's changes show up in allCount until the next
        // call clears and rebuilds it. After that the caller still holds the old list object,
        // which the table no longer references.
        return allCount.get(intid);
    }
}
