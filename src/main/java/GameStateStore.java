/*
 * Saves and restores the game's persistent state, which lives in static fields of FishData and
 * GameLogic, as a single byte record in a MIDP record store. save() writes every field through a
 * DataOutputStream into an in-memory buffer, then stores that buffer as record 1. load() fetches
 * record 1 and reads the fields back through a DataInputStream, in exactly the same order and with
 * the same types. Both methods share storeName and two scratch fields that carry money and counter
 * in scaled form. Each method catches every Exception and closes the store through
 * closeAfterFailure, so a caller gets no sign of success or failure.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/* GameStateStore - RMS save/load system.
 * The whole game state is written as a single record, and the
 * order of read/write must match perfectly.
 */
public final class GameStateStore {
    /**
     * Starts true on each new instance. save() clears it before writing, so every saved record
     * carries false in its first byte, and load() then sets it from that byte.
     */
    private boolean firstRun = true;
    /**
     * Name of the store that both save() and load() open, so they must see the same value. MIDP
     * limits record store names to 32 characters. The field is package-private and not final, so
     * code in the same package can point both methods at another store.
     */
    String storeName = "maRMS";
    /**
     * Holds FishData.counter times 13 as written to or read from the record. load() reads it
     * partway through the record and turns it back into counter only at the end.
     */
    private int scaledCounter;
    /**
     * Holds FishData.money times 7, handled in the same way as scaledCounter but written and read
     * at its own position in the record.
     */
    private int scaledMoney;

    /**
     * Builds the whole record in memory before touching the store's contents. Preconditions: each
     * array used below is non-null and at least as long as the array whose length bounds its loop,
     * and each string passed to writeUTF is non-null and encodes to at most 65535 bytes. If any of
     * these fails, an exception is thrown inside the try, nothing is stored and the previous save
     * stays.
     */
    public final void save() {
        // Declared outside the try so that the catch can still close a store that was opened
        // before the failure.
        RecordStore rs = null;
        try {
            // The store keeps a single record, which a save replaces only once the new one is built
            rs = RecordStore.openRecordStore(storeName, true);
            // Cleared only after the open succeeds. A save whose open throws leaves firstRun true,
            // while a failure later in the method still leaves it false.
            firstRun = false;
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // DataOutputStream writes big-endian fixed widths: 1 byte per boolean, 4 per int and 8
            // per double. writeUTF writes a 2-byte length and then modified UTF-8. These widths
            // fix the byte offset of every field that load() relies on.
            DataOutputStream dos = new DataOutputStream(baos);
            
            // Two values are stored scaled and divided back on load
            scaledCounter = FishData.counter * 13;
            // Both products use int arithmetic. They are exact only while money is at most
            // 306783378 (Integer.MAX_VALUE / 7) and counter at most 165191049 (Integer.MAX_VALUE /
            // 13). Above that the product wraps around, and load() divides the wrapped value.
            scaledMoney = FishData.money * 7;
            
            // Twelve booleans and then fifteen ints form a fixed header of 12 + 15 × 4 = 72 bytes,
            // so the first fish array always starts at byte offset 72.
            dos.writeBoolean(firstRun);
            dos.writeBoolean(FishData.night);
            dos.writeBoolean(FishData.allSounds);
            dos.writeBoolean(FishData.biteSound);
            dos.writeBoolean(FishData.lineSound);
            dos.writeBoolean(FishData.buySound);
            dos.writeBoolean(FishData.newsSound);
            dos.writeBoolean(FishData.rodSound);
            dos.writeBoolean(FishData.castSound);
            dos.writeBoolean(FishData.vibration);
            dos.writeBoolean(FishData.onPermit);
            dos.writeBoolean(FishData.saveOn);
            dos.writeInt(FishData.minuteUnits);
            dos.writeInt(FishData.minuteTens);
            dos.writeInt(FishData.hour);
            dos.writeInt(FishData.weekday);
            dos.writeInt(FishData.lastKey);
            // scaledMoney goes between lastKey and dayPart, and scaledCounter between permitTicks and
            // bonus. load() reads them at exactly these two positions.
            dos.writeInt(scaledMoney);
            dos.writeInt(FishData.dayPart);
            dos.writeInt(FishData.dayCount);
            dos.writeInt(FishData.waterIndex);
            dos.writeInt(FishData.permitTicks);
            dos.writeInt(scaledCounter);
            dos.writeInt(FishData.bonus);
            dos.writeInt(FishData.playerId);
            dos.writeInt(FishData.ticks);
            dos.writeInt(FishData.lives);
            
            // Five fish arrays follow, each bounded by fishNames.length, yet fishNames itself is
            // never written. For 10 fish the weights, spriteX and spriteY loops take 10 × 8 + 10 ×
            // 4 × 2 = 160 bytes. The two string arrays add 20 strings, each costing a 2-byte
            // length plus its text.
            for (int i = 0; i < FishData.fishNames.length; i++) {
                dos.writeDouble(FishData.weights[i]);
            }
            // A null entry in placeNames or fishBaits makes writeUTF throw, so the whole save is
            // dropped.
            for (int i = 0; i < FishData.fishNames.length; i++) {
                dos.writeUTF(FishData.placeNames[i]);
            }
            for (int i = 0; i < FishData.fishNames.length; i++) {
                dos.writeUTF(FishData.fishBaits[i]);
            }
            for (int i = 0; i < FishData.fishNames.length; i++) {
                dos.writeInt(FishData.spriteX[i]);
            }
            for (int i = 0; i < FishData.fishNames.length; i++) {
                dos.writeInt(FishData.spriteY[i]);
            }
            
            // Unlike fishNames, spotNames is saved. Its length also bounds every bait, rod, line
            // and hook loop below. Per spot this group costs two doubles and one int, 20 bytes,
            // plus the name.
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeUTF(FishData.spotNames[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeDouble(FishData.spotDepths[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeDouble(FishData.spotSpeeds[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.spotCounts[i]);
            }
            // Each equipment group ends with a selected index and a dirty flag written after its
            // arrays, and load() reads them at the same point.
            dos.writeInt(FishData.selectedSpot);
            dos.writeBoolean(FishData.spotDirty);
            
            // The bait group is bounded by spotNames.length, not by baitNames.length. Its four
            // numeric arrays (three ints and one double) cost 20 bytes per spot, plus the names.
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeUTF(FishData.baitNames[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.baitPower[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.baitLimits[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.baitCosts[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeDouble(FishData.baitRatios[i]);
            }
            dos.writeInt(FishData.selectedBait);
            dos.writeBoolean(FishData.baitDirty);
            
            // The rod group holds names, double powers and int costs, 12 bytes per spot plus
            // names, then its selection and flag.
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeUTF(FishData.rodNames[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeDouble(FishData.rodPowers[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.rodCosts[i]);
            }
            dos.writeInt(FishData.selectedRod);
            dos.writeBoolean(FishData.rodDirty);
            
            // Besides the names, the line group has two int arrays, 8 bytes per spot.
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeUTF(FishData.lineNames[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.lineCosts[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.lineStrengths[i]);
            }
            dos.writeInt(FishData.selectedLine);
            dos.writeBoolean(FishData.lineDirty);
            
            // Besides the names, the hook group has four int arrays, 16 bytes per spot, all
            // bounded by spotNames.length like the groups above.
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeUTF(FishData.hookNames[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.hookCostsList[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.hookSizesList[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.hookCounts[i]);
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                dos.writeInt(FishData.hookPrices[i]);
            }
            dos.writeInt(FishData.selectedHook);
            dos.writeBoolean(FishData.hookDirty);
            
            // The set section uses a fixed count of 8 instead of an array length, so each of the
            // seventeen set arrays needs at least 8 entries. Four double arrays and nine int
            // arrays give 8 × (4 × 8 + 9 × 4) = 544 bytes, plus 32 strings from the four string
            // arrays.
            for (int i = 0; i < 8; i++) {
                dos.writeUTF(FishData.setNames[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeDouble(FishData.setWeights[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeDouble(FishData.setDepths[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setCosts[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeUTF(FishData.setTitles[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setBaits[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setHooks[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setLevels[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeDouble(FishData.setRatios[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeUTF(FishData.setDescriptions[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeDouble(FishData.setSpeeds[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setCounts[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeUTF(FishData.setIcons[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setMaxes[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setMins[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setFlags[i]);
            }
            for (int i = 0; i < 8; i++) {
                dos.writeInt(FishData.setRanks[i]);
            }
            
            // setLabels is bounded by its own length, unlike the other set arrays, so its count
            // can differ from 8.
            for (int i = 0; i < FishData.setLabels.length; i++) {
                dos.writeUTF(FishData.setLabels[i]);
            }
            // slotTypes.length bounds all 48 slot arrays that follow, each written as one int per
            // slot. With N slots the section takes 48 × 4 × N bytes, for example 1920 bytes for 10
            // slots.
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotTypes[i]);
            }
            // Values are written column by column: every slotCounts value comes after every
            // slotTypes value. The fields of one slot are therefore 4 × N bytes apart rather than
            // side by side.
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotCounts[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotAges[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotHealth[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotLevels[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotTimers[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotSeeds[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotStates[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotFlags[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotScores[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotBaits[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotRods[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                // slotDepths and slotWeights are written as 4-byte ints, unlike the double-valued
                // spotDepths and fish weights. load() must read them with readInt to stay aligned.
                dos.writeInt(FishData.slotDepths[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotWeights[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotMarks[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotLinks[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotGroups[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotRanks[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotPositions[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotSizes[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotColors[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotTints[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotOffsets[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotIndexes[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotSpeeds[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotPhases[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotBoosts[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotDamages[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotCosts[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotYields[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotRewards[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotPoints[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotTimes[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotEvents[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotIcons[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotKinds[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotModes[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotSpans[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotLimits[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotBanks[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotPaths[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                // slotLabels is an int array written with writeInt. It is separate from the String
                // array setLabels written above.
                dos.writeInt(FishData.slotLabels[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotCodes[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotTiers[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotBands[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotBits[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                dos.writeInt(FishData.slotNotes[i]);
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                // slotSteps closes the slot section, so any new slot array must be added at the
                // same place in both methods.
                dos.writeInt(FishData.slotSteps[i]);
            }
            
            // This section costs 8 + 4 + 1 + 8 = 21 bytes per biteRates entry across its four
            // loops. caughtCounts and caughtFlags must be at least as long as biteRates.
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                dos.writeDouble(GameLogic.biteRates[i]);
            }
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                dos.writeInt(GameLogic.caughtCounts[i]);
            }
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                dos.writeBoolean(GameLogic.caughtFlags[i]);
            }
            // feedRatios is bounded by biteRates.length, not slotTypes.length. It must be at least
            // as long as biteRates.
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                dos.writeDouble(FishData.feedRatios[i]);
            }
            
            // biteCount and depth are the last eight bytes of the record, and load() reads them
            // last.
            dos.writeInt(GameLogic.biteCount);
            dos.writeInt(GameLogic.depth);
            
            // The whole state goes into a single record call, so a failure in any earlier write
            // stores nothing and leaves the last save as it was.
            byte[] saveData = baos.toByteArray();
            // Record 1 is replaced where the store holds one, even one left by an earlier session
            // that no load read, so load always finds the newest save there.
            if (rs.getNumRecords() > 0) {
                // setRecord replaces the record's whole contents with saveData, so a shorter save
                // leaves no stale trailing bytes from a longer earlier one.
                rs.setRecord(1, saveData, 0, saveData.length);
            } else {
                // In a newly created store the first record added gets ID 1, which is the ID
                // load() asks for.
                rs.addRecord(saveData, 0, saveData.length);
            }
            // Closed here only on the success path. A failure before this line goes to
            // closeAfterFailure instead.
            rs.closeRecordStore();
        } catch (Exception e) {
            // The exception is dropped. save() reads FishData and GameLogic without changing them,
            // so a failed save alters only firstRun and the two scaled fields.
            closeAfterFailure(rs);
        }
        // Runs after success and failure alike and asks the VM to reclaim garbage such as the
        // buffer built above.
        System.gc();
    }

    /**
     * Reads record 1 back in the order save() wrote it, assigning each field as soon as it is
     * read. Array lengths must match those at save time. If an array is longer now, reads may run
     * past the end and throw. If one is shorter, every later field is read from a shifted offset
     * and takes wrong values.
     */
    public final void load() {
        RecordStore rs = null;
        try {
            // createIfNecessary is false, so a missing store throws RecordStoreNotFoundException.
            // rs is then still null, closeAfterFailure does nothing, and all game state keeps its
            // current values.
            rs = RecordStore.openRecordStore(storeName, false);
            // Record IDs in RMS start at 1. Save writes or replaces record 1, so the single record
            // is expected to be record 1.
            byte[] data = rs.getRecord(1);
            
            // getRecord returned the record's bytes. Reading past their end throws EOFException,
            // which the catch absorbs, leaving the fields already read assigned.
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            
            firstRun = dis.readBoolean();
            FishData.night = dis.readBoolean();
            FishData.allSounds = dis.readBoolean();
            FishData.biteSound = dis.readBoolean();
            FishData.lineSound = dis.readBoolean();
            FishData.buySound = dis.readBoolean();
            FishData.newsSound = dis.readBoolean();
            FishData.rodSound = dis.readBoolean();
            FishData.castSound = dis.readBoolean();
            FishData.vibration = dis.readBoolean();
            FishData.onPermit = dis.readBoolean();
            FishData.saveOn = dis.readBoolean();
            FishData.minuteUnits = dis.readInt();
            FishData.minuteTens = dis.readInt();
            FishData.hour = dis.readInt();
            FishData.weekday = dis.readInt();
            FishData.lastKey = dis.readInt();
            scaledMoney = dis.readInt();
            FishData.dayPart = dis.readInt();
            FishData.dayCount = dis.readInt();
            FishData.waterIndex = dis.readInt();
            FishData.permitTicks = dis.readInt();
            scaledCounter = dis.readInt();
            FishData.bonus = dis.readInt();
            FishData.playerId = dis.readInt();
            FishData.ticks = dis.readInt();
            FishData.lives = dis.readInt();
            
            // fishNames is not read, so only its current length shapes this section, and it must
            // equal the length at save time.
            for (int i = 0; i < FishData.fishNames.length; i++) {
                FishData.weights[i] = dis.readDouble();
            }
            for (int i = 0; i < FishData.fishNames.length; i++) {
                FishData.placeNames[i] = dis.readUTF();
            }
            for (int i = 0; i < FishData.fishNames.length; i++) {
                FishData.fishBaits[i] = dis.readUTF();
            }
            for (int i = 0; i < FishData.fishNames.length; i++) {
                FishData.spriteX[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.fishNames.length; i++) {
                FishData.spriteY[i] = dis.readInt();
            }
            
            // Each spotNames element is overwritten from the record, but assigning elements never
            // changes the array's length. The loops below that use spotNames.length therefore keep
            // the same bounds.
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.spotNames[i] = dis.readUTF();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.spotDepths[i] = dis.readDouble();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.spotSpeeds[i] = dis.readDouble();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.spotCounts[i] = dis.readInt();
            }
            FishData.selectedSpot = dis.readInt();
            FishData.spotDirty = dis.readBoolean();
            
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.baitNames[i] = dis.readUTF();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.baitPower[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.baitLimits[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.baitCosts[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.baitRatios[i] = dis.readDouble();
            }
            FishData.selectedBait = dis.readInt();
            FishData.baitDirty = dis.readBoolean();
            
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.rodNames[i] = dis.readUTF();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.rodPowers[i] = dis.readDouble();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.rodCosts[i] = dis.readInt();
            }
            FishData.selectedRod = dis.readInt();
            FishData.rodDirty = dis.readBoolean();
            
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.lineNames[i] = dis.readUTF();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.lineCosts[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.lineStrengths[i] = dis.readInt();
            }
            FishData.selectedLine = dis.readInt();
            FishData.lineDirty = dis.readBoolean();
            
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.hookNames[i] = dis.readUTF();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.hookCostsList[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.hookSizesList[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.hookCounts[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.spotNames.length; i++) {
                FishData.hookPrices[i] = dis.readInt();
            }
            FishData.selectedHook = dis.readInt();
            FishData.hookDirty = dis.readBoolean();
            
            // The fixed count of 8 matches save(), and both sides must change together.
            for (int i = 0; i < 8; i++) {
                FishData.setNames[i] = dis.readUTF();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setWeights[i] = dis.readDouble();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setDepths[i] = dis.readDouble();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setCosts[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setTitles[i] = dis.readUTF();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setBaits[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setHooks[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setLevels[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setRatios[i] = dis.readDouble();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setDescriptions[i] = dis.readUTF();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setSpeeds[i] = dis.readDouble();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setCounts[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setIcons[i] = dis.readUTF();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setMaxes[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setMins[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setFlags[i] = dis.readInt();
            }
            for (int i = 0; i < 8; i++) {
                FishData.setRanks[i] = dis.readInt();
            }
            
            // Bounded by setLabels.length, as in save(), not by the fixed 8.
            for (int i = 0; i < FishData.setLabels.length; i++) {
                FishData.setLabels[i] = dis.readUTF();
            }
            // Reads the 48 slot arrays in the same order as save(), consuming 192 × N bytes for N
            // slots.
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotTypes[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotCounts[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotAges[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotHealth[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotLevels[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotTimers[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotSeeds[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotStates[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotFlags[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotScores[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotBaits[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotRods[i] = dis.readInt();
            }
            // Read as ints to match save(). Reading doubles here would shift every later field.
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotDepths[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotWeights[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotMarks[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotLinks[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotGroups[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotRanks[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotPositions[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotSizes[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotColors[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotTints[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotOffsets[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotIndexes[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotSpeeds[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotPhases[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotBoosts[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotDamages[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotCosts[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotYields[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotRewards[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotPoints[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotTimes[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotEvents[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotIcons[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotKinds[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotModes[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotSpans[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotLimits[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotBanks[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotPaths[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                // This is the int array slotLabels, not the String array setLabels read above.
                FishData.slotLabels[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotCodes[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotTiers[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotBands[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotBits[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotNotes[i] = dis.readInt();
            }
            for (int i = 0; i < FishData.slotTypes.length; i++) {
                FishData.slotSteps[i] = dis.readInt();
            }
            
            // caughtCounts, caughtFlags and feedRatios are all bounded by biteRates.length, the same
            // as in save().
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                GameLogic.biteRates[i] = dis.readDouble();
            }
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                GameLogic.caughtCounts[i] = dis.readInt();
            }
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                // readBoolean treats any nonzero byte as true, so only a 0 byte reads back as
                // false.
                GameLogic.caughtFlags[i] = dis.readBoolean();
            }
            for (int i = 0; i < GameLogic.biteRates.length; i++) {
                // feedRatios must be at least as long as biteRates, or this loop throws after the
                // earlier sections have already been assigned.
                FishData.feedRatios[i] = dis.readDouble();
            }
            
            // These are the final eight bytes. If the record ends sooner, EOFException is thrown
            // here, and money and counter below keep their old values.
            GameLogic.biteCount = dis.readInt();
            GameLogic.depth = dis.readInt();
            
            // These are divided back only after the whole record has been read, so a failed read
            // never changes money or counter. For example, a stored 350 becomes money
            // 50, and 65 becomes counter 5. The division is exact because save stored exact
            // multiples.
            FishData.money = scaledMoney / 7;
            // Integer division truncates toward zero. A stored value that is not a multiple of 13,
            // such as 70, would give 5 and drop the remainder of 5.
            FishData.counter = scaledCounter / 13;
            
            // Closed here only when every read succeeded. Otherwise closeAfterFailure closes the
            // store.
            rs.closeRecordStore();
        } catch (Exception e) {
            // The exception is dropped, so the caller cannot tell a partial load from a full one.
            closeAfterFailure(rs);
        }
        // Runs on both paths, as in save(), after the record bytes and streams are no longer
        // needed.
        System.gc();
    }

    // A store left open by a failed save or load could not be deleted on exit, so it is closed
    private void closeAfterFailure(RecordStore rs) {
        // rs is null when openRecordStore itself threw, so there is nothing to close. An exception
        // from this close is ignored so that the calling catch block finishes normally.
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }
}
