package garmevik.jedigames.platform;

/**
 * The game's role data for doCollectData.
 */
public class GarmeVikGameData {
}
