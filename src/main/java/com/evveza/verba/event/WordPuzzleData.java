/*
 * Holds a fixed catalogue of Spanish word puzzles, grouped by month and by day, and hands out one
 * month at a time through a single shared instance. getInstance builds the object on first use.
 * Building it runs every field initializer, so all eleven month maps exist before any lookup.
 * getPuzzlesByMonth then picks one of those maps by an exact string match on the month key. Each
 * month map links a day key to a day map whose first entry, under event_word_options, is a
 * scrambled pool of letters. Answer words mapped to Spanish clues follow it, and in every day map
 * the longest answer is an anagram of the whole pool.
 */
package com.evveza.verba.event;

import java.util.LinkedHashMap;

/**
 * Keeps all puzzle data in instance fields rather than static ones, so nothing is built until
 * getInstance first constructs the object; after that every caller reads the same maps.
 */
public class WordPuzzleData {
    /**
     * Stays null until the first getInstance call, then holds the one object for as long as the
     * class is loaded.
     */
    private static WordPuzzleData instance;

    /**
     * Private, so getInstance is the only way to get an object. The body is empty, but Java runs
     * the field initializers below before it, so all month maps are populated by the time
     * construction finishes.
     */
    private WordPuzzleData() {
    }

    /**
     * Returns the shared instance, creating it on the first call only. That first call pays the
     * full cost of building every month and day map, because they are initialised together with
     * the object.
     */
    public static WordPuzzleData getInstance() {
        // The null check decides whether construction is needed; on later calls the stored object
        // is returned as is, so the catalogue is built once.
        if (instance == null) {
            // Constructing here triggers the initializers of all eleven month fields in
            // declaration order, February first and December last.
            instance = new WordPuzzleData();
        }
        return instance;
    }

    // Month key has the form "yyyy_MM"; an unknown month yields an empty map.
    public LinkedHashMap<String, LinkedHashMap<String, String>> getPuzzlesByMonth(String month) {
        // Starts from a new empty map that only the default branch keeps, so an unrecognised month
        // gets a fresh empty map on every call, while each matching case replaces it with a stored
        // field.
        LinkedHashMap<String, LinkedHashMap<String, String>> puzzles = new LinkedHashMap<>();
        // A switch on a String matches with equals, so the key must be exact: a month without its
        // leading zero, or with a hyphen instead of the underscore, falls through to default, and
        // a null month throws NullPointerException before any case is tried.
        switch (month) {
            case "2023_02":
                // Assigns the field itself, not a copy, so every call for this month returns the
                // same map object and any change a caller makes to it is visible to later calls.
                puzzles = februaryPuzzles;
                break;
            case "2023_03":
                puzzles = marchPuzzles;
                break;
            case "2023_04":
                puzzles = aprilPuzzles;
                break;
            case "2023_05":
                puzzles = mayPuzzles;
                break;
            case "2023_06":
                puzzles = junePuzzles;
                break;
            case "2023_07":
                puzzles = julyPuzzles;
                break;
            case "2023_08":
                puzzles = augustPuzzles;
                break;
            case "2023_09":
                puzzles = septemberPuzzles;
                break;
            case "2023_10":
                puzzles = octoberPuzzles;
                break;
            case "2023_11":
                puzzles = novemberPuzzles;
                break;
            case "2023_12":
                puzzles = decemberPuzzles;
                break;
            // Any other string, including a January key or a key for another year, leaves the
            // empty map created above.
            default:
                break;
        }
        // The result is either a live month field or the fresh empty map; a stored month map
        // always holds twenty days, so isEmpty() tells the two apart.
        return puzzles;
    }

    /**
     * Double-brace initialisation: an anonymous LinkedHashMap subclass whose instance initializer
     * runs the puts, so the twenty day entries, from the 1st to the 20th, come back in written
     * order. Being created inside an instance, each anonymous map also keeps a reference to the
     * enclosing WordPuzzleData.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> februaryPuzzles = new LinkedHashMap<>() {
        {
            // Each day map is its own anonymous LinkedHashMap, so iteration yields
            // event_word_options first and the words in the order written. Here the eight-letter
            // pool holds A twice, and CAPOEIRA uses all eight; the words step up one letter at a
            // time from RIO (3) to it (8).
            put("2023_02_01", new LinkedHashMap<>() {
                {
                    // The pool shares the map with the answers under a key that is not an answer,
                    // so any walk over the entries meets this string first, ahead of the
                    // word-to-clue pairs.
                    put("event_word_options", "OPAIRCEA");
                    put("RIO", "Corriente de agua que desemboca en un lago o mar");
                    put("ORCA", "Mamífero marino también llamado ballena asesina");
                    put("PACER", "Lo hace el animal que come hierba en el campo");
                    // Keys are written in capitals without accents, while the clue texts keep
                    // theirs, so a key never contains an accented vowel even when the Spanish word
                    // has one.
                    put("PICARO", "Persona que tiene picardía");
                    put("APRECIO", "Estima o cariño que se tiene por alguien");
                    put("CAPOEIRA", "Danza y arte marcial afro-brasileño que combina fuerza y agilidad");
                }
            });
            // Seven-letter pool with A twice: ANCA, CANOA and GANADO each need both A's, and
            // CONGADA uses the full seven. Lengths run 2 to 7, one word per length.
            put("2023_02_02", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ANOGDAC");
                    put("AN", "Prefijo que indica negación");
                    put("ODA", "Poema de alabanza");
                    put("ANCA", "La pata de una rana");
                    put("CANOA", "Pequeña embarcación alargada y sin timón");
                    put("GANADO", "Conjunto de animales criados para explotación y comercio");
                    put("CONGADA", "Manifestación de la cultura brasileña donde se forma una conga bailada");
                }
            });
            // Nine-letter pool with S twice, which DISFRACES needs. The lengths here are 2, 3, 5,
            // 6, 7 and 9, so no four- or eight-letter answer sits between them.
            put("2023_02_03", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RSEIDAFCS");
                    put("IR", "Desplazarse de un lugar a otro");
                    put("DAR", "Brindar, otorgar");
                    put("CESAR", "Emperador del Imperio Romano");
                    put("CARIES", "Erosión dental producida por bacterias");
                    put("SIDECAR", "Asiento adicional de una moto adosado para un acompañante");
                    put("DISFRACES", "Trajes típicos de carnaval");
                }
            });
            // Six letters, none repeated; MUSICA is the full anagram, and the five answers grow by
            // one letter each from MA.
            put("2023_02_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SMACIU");
                    put("MA", "Una forma de llamar a mamá");
                    put("MAS", "Símbolo para sumar");
                    put("SIMA", "Cavidad grande y muy profunda en la tierra");
                    put("CISMA", "Discordia que provoca una separación religiosa");
                    put("MUSICA", "La hay de todos los géneros, desde Clásica hasta Rock");
                }
            });
            // The pool carries three A's: ALDABA needs all three, and so does LAMBADA, the
            // seven-letter answer that spends the whole pool.
            put("2023_02_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ABLMADA");
                    put("AM", "En el reloj por la mañana");
                    put("ALA", "Con dos se puede volar");
                    put("ALBA", "Al amanecer, los primeros rayos del sol");
                    put("BALDA", "Estante de pared para colocar cosas");
                    put("ALDABA", "Pieza que se golpea para llamar a la puerta");
                    put("LAMBADA", "Danza típica de Brasil influenciada por la cumbia y el merengue");
                }
            });
            // Eight letters with A doubled for FEIJOADA. Lengths go 2, 3, 4, 5, 6 and then jump to
            // 8, with no seven-letter word.
            put("2023_02_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AJEFIDOA");
                    put("DE", "Preposición");
                    put("AJO", "A los vampiros no les sienta bien");
                    put("JADE", "Roca ornamental, típicamente de color verde");
                    put("FIDEO", "Pasta alargada que se utiliza en la sopa");
                    // A clue containing a run of underscores is a sentence with the answer cut
                    // out; the blank sits where the key word belongs.
                    put("AFEADO", "Era bonito, pero se ha ______ con el paso del tiempo");
                    put("FEIJOADA", "Plato típico de Brasil con frijoles, carne y arroz");
                }
            });
            // Three A's in eight letters; ATACAR already uses all three, and MARACATU uses every
            // letter. The list skips length 7 between ATACAR (6) and MARACATU (8).
            put("2023_02_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "UACRAMTA");
                    put("TU", "Pronombre personal");
                    put("TAU", "Letra griega");
                    put("CURA", "Remedio para sanar un daño");
                    put("MUTAR", "Transormarse y cambiar");
                    put("ATACAR", "Emprender un ataque");
                    put("MARACATU", "Ritual de música y danza originario de Pernambuco, en Brasil");
                }
            });
            // Seven letters with E twice, needed by DELES, DIESEL and DESFILE; the answers grow
            // from 2 through 7.
            put("2023_02_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ILFESDE");
                    put("ED", "Eddie, para los amigos");
                    put("SED", "Un gran vaso de agua ayuda a camarla");
                    put("FIEL", "Leal y digno de confianza");
                    put("DELES", "Entrégueles, otórgueles");
                    put("DIESEL", "Motor que funciona con gasóleo");
                    put("DESFILE", "Recorrido público donde se exhiben trajes o bailes a modo de celebración");
                }
            });
            // Seven distinct letters; the list has no six-letter word, going from MUECA (5)
            // straight to MOQUECA (7), which uses the whole pool.
            put("2023_02_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AEQMOUC");
                    put("MU", "Sonido de la vaca");
                    put("ECO", "Reverberación del sonido");
                    put("MECA", "Lugar de peregrinación del islam");
                    put("MUECA", "Gesto del rostro que expresa un estado de ánimo");
                    put("MOQUECA", "Cocido de pescado procedente de Brasil");
                }
            });
            // Seven letters with three A's; MASA, SACAR, CAMARA and MASCARA draw on them, and
            // MASCARA is the full anagram. Lengths 2 to 7.
            put("2023_02_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ASMRACA");
                    put("AS", "La primera carta de la baraja");
                    put("MAC", "Sistema operativo cuyo logotipo es una manzana mordida");
                    put("MASA", "El pan, antes de ser horneado");
                    put("SACAR", "Quitar algo de un lugar");
                    put("CAMARA", "Puede ser de fotos o frigorífica");
                    put("MASCARA", "Careta que oculta el rostro utilizada en carnaval");
                }
            });
            // Eight letters with A twice. The answers start at three letters (PRO) rather than two
            // and end with COMPARSA, an exact rearrangement of the pool.
            put("2023_02_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OMARCPAS");
                    put("PRO", "Se sopesa frente a un contra");
                    put("COPA", "La del mundial de 2022 la ganó Argentina");
                    put("MOSCA", "Insecto volador de cuerpo negro");
                    put("PARAMO", "Terreno yermo, desamparado y frío");
                    put("MARSOPA", "Cetáceo marino parecido al delfín");
                    put("COMPARSA", "Agrupación carnavalesca que interpreta música y baila en la calle");
                }
            });
            // Eight distinct letters; FESTIVAL spends them all, after answers of 3 to 7 letters
            // such as SELVA and ESTIVAL.
            put("2023_02_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ALVIESFT");
                    put("AVE", "Un pájaro lo es");
                    put("VELA", "La utiliza el barco para navegar con el viento");
                    put("SELVA", "Gran extensión de árboles, como el Amazonas");
                    put("ISLETA", "Refugio para peatones en mitad de dos carreteras");
                    put("ESTIVAL", "Relativo al verano");
                    put("FESTIVAL", "Fiesta social con música, baile y celebración");
                }
            });
            // Seven letters with A twice; ALGA and REGALA each use both, and ALEGRIA is the full
            // anagram. Lengths 2 to 7.
            put("2023_02_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EARIAGL");
                    put("AL", "Nombre de Pacino (actor)");
                    put("GEL", "Jabón semilíquido que utilizamos en la ducha");
                    put("ALGA", "Planta subacuática que habita en el mar");
                    put("REGLA", "Utensilio para medir pequeñas distancias");
                    put("REGALA", "Lo hace quien entrega un presente u obsequio");
                    put("ALEGRIA", "Sentimiento de júbilo y regocijo");
                }
            });
            // A five-letter pool, the smallest size used in these maps; the four answers run 2, 3,
            // 4, 5, and FREVO uses every letter.
            put("2023_02_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ERVOF");
                    put("VO", "Versión original");
                    put("REO", "Prisionero");
                    put("VERO", "Así llamas a tu amiga Verónica");
                    put("FREVO", "Ritmo originario de Pernambuco (Brasil) típico de carnaval");
                }
            });
            // Eight letters with three A's; CARNAVAL uses all of them, and ALACRAN (7) already
            // needs all three A's. Words start at three letters with ANA.
            put("2023_02_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RACVANLA");
                    put("ANA", "Nombre femenino");
                    put("LANA", "Pelo de las ovejas que se usa para tejer");
                    put("ANCLA", "Instrumento de hierro para fondear un barco");
                    put("CLAVAR", "Introducir un clavo");
                    put("ALACRAN", "Primo del escorpión");
                    put("CARNAVAL", "Fiesta popular con mascaradas, bailes, comparsas, etc.");
                }
            });
            // Nine letters, four of them A, so MASCARADA can be spelled; the lengths are 2, 3, 4,
            // 5, 6 and 9, leaving a gap after DRACMA.
            put("2023_02_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ADRACSAMA");
                    put("RA", "Dios del sol egipcio");
                    put("MAR", "Gran extensión de agua salada");
                    put("SARA", "Nombre femenino");
                    put("CASAR", "Unir a dos personas en matrimonio");
                    put("DRACMA", "Antigua moneda griega");
                    put("MASCARADA", "Fiesta con máscaras y disfraces");
                }
            });
            // Five letters with A twice; ASA, ASMA and SAMBA each need both. Four answers, lengths
            // 2 to 5.
            put("2023_02_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ABAMS");
                    put("AB", "Grupo sanguíneo");
                    put("ASA", "Cocina al fuego");
                    put("ASMA", "Enermedad respiratoria");
                    put("SAMBA", "Baile rítmico y vívido de origen afro-brasileño");
                }
            });
            // Six distinct letters, spelled out in full by BRASIL; the answers climb one letter at
            // a time from SI.
            put("2023_02_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IARBSL");
                    put("SI", "Afirmativo");
                    put("SAL", "La usamos si un alimento está soso");
                    put("ISLA", "Porción de tierra rodeada de agua");
                    put("ABRIL", "Uno de los meses del año");
                    put("BRASIL", "País donde se celebra el carnaval de Río");
                }
            });
            // Seven letters with both A and R doubled; RARA needs the two R's and the two A's, and
            // CARROZA uses the whole pool.
            put("2023_02_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AZRCARO");
                    put("OZ", "Mago que da nombre a una banda de rock");
                    put("ZAR", "Antiguo emperador de Rusia");
                    put("RARA", "Infrecuente y poco común (femenino)");
                    put("ACARO", "Pequeño arácnido, como la garrapata");
                    put("CORAZA", "Cubierta de metal para proteger el torso");
                    put("CARROZA", "Carruaje adornado que sale a desfilar en fiestas públicas");
                }
            });
            // Six letters with A twice; ANDA, NADAR and DANZAR each use both A's. This is the last
            // February entry, so iteration over the month ends here.
            put("2023_02_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ADZNRA");
                    put("AZ", "Extremos del abecedario");
                    put("DAN", "Otorgan, entregan");
                    put("ANDA", "Camina y se desplaza");
                    put("NADAR", "Flotar y avanzar en el agua");
                    put("DANZAR", "Bailar al ritmo de la música");
                }
            });
        }
    };

    /**
     * Same double-brace layout as February, with twenty consecutive day keys from the 5th to the
     * 24th; a lookup for this month returns them in this written order.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> marchPuzzles = new LinkedHashMap<>() {
        {
            // Six distinct letters, all used by CELTAS; five answers, one per length from 2 to 6.
            put("2023_03_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TSALEC");
                    put("ET", "Alienígena de película");
                    put("ETC", "Abreviadamente etcétera");
                    put("SETA", "Hongo comestible que crece en los bosques");
                    put("CLASE", "Lugar donde los maestros imparten la lección");
                    put("CELTAS", "Pueblo tribal que habitó Irlanda y se remonta a la Edad de Hierro");
                }
            });
            // Seven distinct letters; CALDERO spends them all, and the lengths step from 2 to 7.
            put("2023_03_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LODCREA");
                    put("RE", "Nota musical");
                    put("OLA", "La cabalga quien practica surf");
                    put("LORD", "Un señor inglés");
                    put("CLARO", "Antónimo de oscuro");
                    put("ACORDE", "Conjunto de tres o más sonidos combinados armónicamente");
                    put("CALDERO", "Recipiente lleno de oro que guardan los duendes Leprechaun");
                }
            });
            // Nine letters with A and E doubled; ESMERALDA needs both pairs. The answers start at
            // three letters (MES) and skip seven, going from LADERA (6) to DESMELAR (8).
            put("2023_03_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ADRLAEMSE");
                    put("MES", "Cada uno de los doce que tiene un año");
                    put("ARES", "Dios de la guerra en la mitología griega");
                    put("MAREA", "Movimiento de ascenso y descenso del mar");
                    put("LADERA", "Parte descendiente de una montaña");
                    put("DESMELAR", "Quitar la miel de la colmena");
                    put("ESMERALDA", "Irlanda es también conocida como la isla _________");
                }
            });
            put("2023_03_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IAPRTOIC");
                    put("AT", "Antiguo testamento");
                    put("PAR", "Conjunto de dos cosas");
                    put("TACO", "En México puede ser de carnitas, de cochinita, al pastor...");
                    put("PACTO", "Acuerdo entre dos partes");
                    put("ARTICO", "Relativo al Polo Norte, y también es un océano");
                    put("ATIPICO", "Algo que es infrecuente y poco común");
                    put("PATRICIO", "San _________ es el patrón de Irlanda");
                }
            });
            // Seven letters with A twice; ANSIA and ANIMAS each need both, and SAMHAIN uses the
            // full pool.
            put("2023_03_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "HSAMINA");
                    put("SI", "Afirmación");
                    put("ISA", "Diminutivo de Isabel");
                    put("NASA", "Agencia espacial norteamericana");
                    put("ANSIA", "Deseo anheloso de lograr algo");
                    put("ANIMAS", "¡Allá donde vas _______ la fiesta!");
                    put("SAMHAIN", "Antigua fiesta celta actualmente conocida como Halloween");
                }
            });
            // A ten-letter pool with E twice. Seven answers; the lengths go 2 to 7 and then leap
            // to 10 for LEPRECHAUN, the full anagram.
            put("2023_03_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CPRELANUHE");
                    put("NA", "Símbolo químico del sodio");
                    put("UNA", "Artículo indeterminado femenino");
                    put("ALCE", "Mamífero parecido al ciervo que abunda en Canadá");
                    put("HUECA", "Vacía por dentro");
                    put("LUCHAR", "Combatir, pelear");
                    put("PELUCHE", "Animal de juguete, suave y con pelo");
                    put("LEPRECHAUN", "Duende mitológico irlandés que custodia calderos de oro");
                }
            });
            // Seven letters with E twice; CEREZA and CERVEZA both need two E's, and CERVEZA uses
            // every letter.
            put("2023_03_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "VAERCZE");
                    put("AZ", "Extremos del abecedario");
                    put("VER", "Mirar, observar");
                    put("ARCE", "Con este árbol se fabrica el sirope canadiense");
                    put("VERAZ", "Lo decimos de algo que es cierto y verídico");
                    put("CEREZA", "Pequeña fruta dulce, con hueso y de color rojo oscuro");
                    put("CERVEZA", "La Guinness irlandesa es una de las más populares del mundo");
                }
            });
            // Eight distinct letters; the lengths are 2, 3, 4, 5, 7 and 8, with no six-letter
            // answer. TRISQUEL rearranges the whole pool.
            put("2023_03_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ULSERQIT");
                    put("SR", "Abreviatura señorial");
                    put("SUR", "Punto cardinal de la brújula");
                    put("RIEL", "Raíl por el que se desplaza la cortina");
                    put("SUITE", "La mejor habitación de un hotel");
                    put("ILUSTRE", "Reconocido y de renombre");
                    put("TRISQUEL", "Símbolo celta formado por tres espirales unidas");
                }
            });
            // Seven distinct letters, spelled in full by GAELICO; the answers run from 2 to 7.
            put("2023_03_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IEOCLGA");
                    put("EL", "Artículo masculino");
                    put("GOL", "El balón cuando entra en la portería");
                    put("LAGO", "Masa de agua estancada");
                    put("LACIO", "Flojo, débil y sin vigor");
                    put("LOGICA", "Los juegos de ______ agudizan la mente");
                    put("GAELICO", "Lengua que desciende de los idiomas célticos indoeuropeos");
                }
            });
            // Six distinct letters; TREBOL uses all six, and the five answers grow by one letter
            // each.
            put("2023_03_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ROTELB");
                    put("BE", "Sonido de la oveja");
                    put("ROL", "Juego donde se interpreta el papel de un personaje");
                    put("RETO", "Duelo o desafío");
                    put("BROTE", "Tallo que empieza a crecer en una planta");
                    put("TREBOL", "Planta de tres hojas, símbolo de Irlanda");
                }
            });
            // Seven distinct letters; the lengths run one per step from 2 to 7, and the
            // seven-letter answer is the full anagram.
            put("2023_03_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "FLEATSB");
                    put("FA", "Nota musical");
                    put("TES", "Infusiones estimulantes");
                    put("BETA", "Así llamamos a una fase de pruebas");
                    put("TESLA", "Una conocida marca de vehículos eléctricos");
                    put("FALTES", "Te esperamos en la fiesta. ¡No ______!");
                    put("BELFAST", "Capital de Irlanda del norte");
                }
            });
            // Six distinct letters, spelled in full by EUROPA; the four shorter answers each add
            // one letter, from AU up to OPERA.
            put("2023_03_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "APRUEO");
                    put("AU", "Símbolo químico del oro");
                    put("PUA", "Se utiliza para tocar las cuerdas de una guitarra");
                    put("PROA", "Parte delantera de una embarcación");
                    put("OPERA", "Obra musical donde los personajes cantan");
                    put("EUROPA", "Continente donde se encuentra Irlanda");
                }
            });
            // Eight letters with N and S both doubled; GUISES needs the two S's, and the
            // eight-letter answer needs both pairs.
            put("2023_03_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "INSEGNSU");
                    put("UI", "En inglés, interfaz de usuario");
                    put("SEG", "Una abreviatura en un segundo");
                    put("SIEN", "Parte lateral de la cabeza entre la frente y la oreja");
                    put("SEGUN", "_____ dice el mapa, ahora debemos cruzar el puente");
                    put("GUISES", "Recuerda echarle sal a la comida cuando _______");
                    put("GUINNESS", "Popular cerveza negra originaria de Irlanda");
                }
            });
            put("2023_03_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SAORRICI");
                    put("AR", "Primera conjugación verbal");
                    put("OCA", "Ganso doméstico de color blanco");
                    put("IRIS", "Parte del ojo en cuyo centro está la pupila");
                    put("OSCAR", "Nombre masculino o premio de cine");
                    put("ROCIAR", "Esparcir un líquido en pequeñas gotas");
                    put("ARCOIRIS", "Fenómeno multicolor generado por la descomposición de la luz solar");
                }
            });
            put("2023_03_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LHRIODMIE");
                    put("OHM", "Unidad de medida de la resistencia eléctrica");
                    put("MIEL", "La producen las abejas en su colmena");
                    put("MIEDO", "Una buena peli de terror lo provoca");
                    put("HERIDO", "Dañado por una contusión");
                    put("DELIRIO", "Locura o enajenación, a veces fruto de la fiebre");
                    put("HIDROMIEL", "Bebida alcohólica compuesta de agua y miel");
                }
            });
            // Six letters with O twice, needed only by TESORO, the full anagram; lengths 2 to 6.
            put("2023_03_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OTRSEO");
                    put("SO", "Sistema Operativo, como el de una computadora");
                    put("TOS", "Estornudo respiratorio");
                    put("SETO", "Cercado de arbustos con el que se acota una finca");
                    put("RESTO", "Cantidad que sobra en una división matemática");
                    put("TESORO", "Cofre con monedas que los piratas buscan en un mapa");
                }
            });
            // Seven distinct letters; the lengths are 2, 3, 4, 6 and 7, so no five-letter answer
            // appears. CUENTOS spells the whole pool.
            put("2023_03_21", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OSUCNET");
                    put("ON", "Botón para encender un dispositivo");
                    put("NEO", "Nombre del protagonista de la película Matrix");
                    put("ONCE", "Número de jugadores en un equipo de fútbol");
                    put("CESTON", "Una cesta realmente grande");
                    put("CUENTOS", "Historias fantásticas, como Caperucita o Blancanieves");
                }
            });
            // Seven letters with E twice; ELENA and ANDELE use the pair, and LEYENDA uses every
            // letter.
            put("2023_03_22", new LinkedHashMap<>() {
                {
                    put("event_word_options", "YDELNEA");
                    put("EN", "Preposición que indica lugar");
                    put("YEN", "Moneda de Japón");
                    put("LADY", "Una dama inglesa");
                    put("ELENA", "Nombre femenino que a veces comienza por H");
                    put("ANDELE", "Expresión mexicana que invita a iniciar una acción");
                    put("LEYENDA", "Narración fantástica que se transmite por tradición");
                }
            });
            // Six letters with both D and E doubled; EDEN needs two E's, DUDEN two D's, and DUENDE
            // both pairs.
            put("2023_03_23", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NDEUED");
                    put("DE", "Preposición");
                    put("EDU", "Eduardo, para los amigos");
                    put("EDEN", "Adán y Eva fueron expulsados de aquel lugar");
                    put("DUDEN", "Si tienen preguntas, no _____ en formularlas");
                    put("DUENDE", "Pequeña criatura mitológica con forma humana");
                }
            });
            put("2023_03_24", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TOISMCI");
                    put("IT", "Nombre del payaso de terror de Stephen King");
                    put("TIC", "___ tac hace el reloj");
                    put("TIMO", "Estafa para engañar a alguien");
                    put("SIMIO", "Primate comúnmente llamado mono");
                    put("TISICO", "Persona que padece la enfermedad de la tisis");
                    put("MISTICO", "Relacionado con el misticismo");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 5th to the 24th, in the same layout; getPuzzlesByMonth
     * hands out this field directly.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> aprilPuzzles = new LinkedHashMap<>() {
        {
            // Seven letters with A twice; BANAL, ALEGAN and BENGALA each need both. One answer per
            // length, 2 to 7.
            put("2023_04_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "GNEALAB");
                    put("LA", "Sexta nota de la escala musical");
                    put("GEL", "Lo es el hidroalcohólico y el de ducha");
                    put("ALBA", "Nombre de mujer y también del amanecer");
                    put("BANAL", "Una conversación trivial y de poca trascendencia");
                    put("ALEGAN", "Lo hacen quienes dan un argumento para rebatir");
                    put("BENGALA", "Golfo cuyas aguas bañan las costas de Tailandia");
                }
            });
            put("2023_04_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IANBRMIA");
                    put("RIA", "Entrada del mar en la costa por la desembocadura de un río");
                    put("IMAN", "Tiene dos polos opuestos que se atraen");
                    put("RABIA", "La tienen los perros y quien está enfadado");
                    put("AMBAR", "Resina fosilizada de color anaranjado");
                    put("ANIMAR", "Lo que haces para dar ánimos a tu equipo favorito");
                    put("BIRMANIA", "País frontera con Tailandia, también conocido como Myanmar");
                }
            });
            // Seven distinct letters; PETALOS uses them all, and the answers step from 2 to 7.
            put("2023_04_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ALSOEPT");
                    put("ET", "Extraterrestre del cine");
                    put("TOP", "Forma juvenil de expresar que algo es fantástico");
                    put("APTO", "El que aprueba el examen de conducir");
                    put("LAPSO", "Un intervalo de tiempo");
                    put("POSTAL", "Se la mandas a tu abuela cuando estás de viaje");
                    put("PETALOS", "Se los arrancas a las margaritas en busca del amor");
                }
            });
            // Nine letters with three A's and two I's; ITALIA needs both I's, and TAILANDIA uses
            // every letter. Lengths 2, 3, 4, 6, 7 and 9.
            put("2023_04_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "INAIDALAT");
                    put("DA", "El que ___, recibe");
                    put("TIA", "Una hermana de tus padres");
                    put("DIAL", "Lo giras para cambiar de emisora");
                    put("ITALIA", "Lugar donde cocinan las mejores recetas de pasta");
                    put("DILATAN", "Lo que hacen las pupilas cuando ven a quien te gusta");
                    put("TAILANDIA", "País del sudeste asiático con capital en Bangkok");
                }
            });
            // Seven distinct letters; lengths 2, 3, 4, 5 and 7, with BUDISMO as the full anagram
            // and no six-letter answer.
            put("2023_04_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IUSDMBO");
                    put("BU", "Lo decimos para dar un susto a alguien");
                    put("DUO", "Agrupación de dos intérpretes o vocalistas");
                    put("OBUS", "Banda española de heavy metal con nombre de proyectil");
                    put("DIMOS", "Acertamos, _____ en el blanco");
                    put("BUDISMO", "Doctrina filosófica que busca la paz, la armonía y el equilibrio");
                }
            });
            // Seven distinct letters; five answers with no six-letter entry, ending in TEMPLOS.
            put("2023_04_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "PMLOSET");
                    put("ES", "La experiencia ___ la madre de la ciencia");
                    put("SOL", "Sus rayos queman si no usas protección");
                    put("PETO", "En los 90 esta prenda vaquera estaba de moda");
                    put("MOTEL", "Hotel de carretera");
                    put("TEMPLOS", "El Buda de Esmeralda, en Bangkok, es uno de los más famosos de Tailandia");
                }
            });
            // Seven letters with E twice; IDEES, DIESEL and DESFILE each use both E's. The same
            // letter set appears on a February day in another order.
            put("2023_04_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LEDSIEF");
                    put("DI", "Leonardo ___ Caprio (actor)");
                    put("LID", "Combate, pelea");
                    put("EDIL", "Trabaja en el ayuntamiento");
                    put("IDEES", "Segunda persona del presente de subjuntivo de idear");
                    put("DIESEL", "¿Tu coche es de gasolina o ______?");
                    put("DESFILE", "Puede ser de moda o de carnaval, entre otros");
                }
            });
            // Six distinct letters; ESTUPA spells the full pool, with answers from 2 to 6.
            put("2023_04_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AUTSEP");
                    put("AS", "El número uno, especialmente de la baraja");
                    put("PUA", "Al final de un concierto quieres conseguir la del guitarrista");
                    put("PESA", "Lo que levantas en el gimnasio");
                    put("ATUSE", "Primera persona del presente de subjuntivo de atusar");
                    put("ESTUPA", "Construcción budista que sirve para custodiar reliquias");
                }
            });
            // Eight letters with L and O both doubled; OLLERO needs two L's and two O's, and
            // FOLCLORE the whole pool. Lengths 2 to 6, then 8.
            put("2023_04_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RLOELFCO");
                    put("RE", "Segunda nota de la escala musical");
                    put("OLE", "Interjección para animar utilizada comúnmente en España");
                    put("CROL", "Uno de los estilos de natación");
                    put("COFRE", "El del tesoro contiene monedas de oro");
                    put("OLLERO", "Fabricante o vendedor de ollas y utensilios de barro");
                    put("FOLCLORE", "Leyendas, creencias, costumbres populares mantenidas por la tradición");
                }
            });
            put("2023_04_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "DIFADSITVE");
                    put("FE", "Símbolo químico del hierro");
                    put("SED", "Ganas de beber agua");
                    put("EDAD", "La ____ de la inocencia es un libro de Edith Wharton");
                    put("DIETA", "Muchos la hacen antes de que llegue el verano");
                    put("DIVIDE", "______ y vencerás, como decía Julio César");
                    put("FESTIVIDAD", "Deseamos que llegue una para tener el día libre en el trabajo");
                }
            });
            // Seven letters with S twice; OASIS and SONRISA both need the pair. There is no
            // six-letter answer.
            put("2023_04_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AORNSIS");
                    put("SO", "Se dice para que los caballos paren");
                    put("ARO", "Se utiliza para jugar al hula hoop");
                    put("ROSA", "La flor de los enamorados");
                    put("OASIS", "Banda musical que puedes encontrar en el desierto");
                    put("SONRISA", "Tailandia también es conocida como el país de la _______");
                }
            });
            // Five letters with R twice; RARO and ARROZ need both R's. Four answers, 2 to 5.
            put("2023_04_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OZRAR");
                    put("RA", "El dios del Sol egipcio");
                    put("ZAR", "Antiguo emperador de Rusia");
                    put("RARO", "Algo que es poco común o infrecuente");
                    put("ARROZ", "Uno de los ingredientes básicos de la comida tailandesa");
                }
            });
            put("2023_04_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "STAIDANI");
                    put("SI", "Afirmativo");
                    put("ASA", "Parte por la que se agarran las tazas para beber");
                    put("ANIS", "Hierba con forma de estrella con la que se hacen infusiones");
                    put("DIANA", "Tablero al que apuntas cuando juegas a los dardos");
                    put("SANDIA", "Gran fruta veraniega de color rojo en su interior");
                    put("DINASTIA", "Familia de reyes o soberanos");
                }
            });
            // Five letters with E twice; EJE, EJEM and JEMER each need both E's.
            put("2023_04_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ERJME");
                    put("JE", "Una risa muy corta");
                    put("EJE", "La Tierra rota sobre uno");
                    put("EJEM", "Interjección para llamar la atención de alguien");
                    put("JEMER", "Pueblo budista que se asienta en zonas adyacentes de Tailandia");
                }
            });
            // Eight distinct letters; lengths 2, 3, 4, 6, 7 and 8, with no five-letter answer.
            // TROPICAL uses every letter.
            put("2023_04_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "POACRLTI");
                    put("PI", "El número más famoso");
                    put("ROL", "Papel de alguien, como en los juegos");
                    put("CAPO", "En Italia, un jefe de la mafia");
                    put("PICOTA", "Hermana de la cereza");
                    put("PILOTAR", "Lo que hacen los competidores de Fórmula 1");
                    put("TROPICAL", "Como el país al que le cantaba el brasileño Jorge Ben en los setenta");
                }
            });
            // Eight letters with N and O doubled; MONO and OSEZNO need two O's, NONES two N's, and
            // MONZONES both pairs.
            put("2023_04_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ENOZMNSO");
                    put("NO", "Expresa negación");
                    put("NEO", "Prefijo que significa nuevo");
                    put("MONO", "En El rey León, el personaje de Rafiki es uno");
                    put("NONES", "Pares o _____");
                    put("OSEZNO", "Cría del oso");
                    put("MONZONES", "En Tailandia estos fenómenos meteorológicos ocurren entre mayo y octubre");
                }
            });
            // Nine letters with N twice; PENINSULA needs both. Lengths 2 to 6, then 9.
            put("2023_04_21", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ALSINEUPN");
                    put("SE", "Solo __ que no __ nada, como dijo Sócrates");
                    put("PAN", "La baguette es una variedad de este alimento");
                    put("LUNA", "Satélite de nuestro planeta");
                    put("LUNES", "El día de la semana que Garfield odia");
                    put("PELUSA", "Cubre algunas frutas como el melocotón o el albaricoque");
                    put("PENINSULA", "Este accidente geográfico recibe el nombre de _________ de Malaca");
                }
            });
            // Six distinct letters; JUNGLA is the full anagram, and each answer adds one letter.
            put("2023_04_22", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NGALUJ");
                    put("JA", "Con varios de éstos formamos una risa");
                    put("GUN", "___s N Roses es una popular banda de rock");
                    put("GULA", "Uno de los pecados capitales");
                    put("ALGUN", "_____ día lo conseguiremos");
                    put("JUNGLA", "______ de cristal es una película protagonizada por Bruce Willis");
                }
            });
            // Seven letters with A and N doubled; NANA, ANOTAN and PANTANO use both pairs, and
            // ATONA uses the two A's.
            put("2023_04_23", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TNAOPNA");
                    put("PO", "Río italiano que nace en los Alpes y desemboca en Venecia");
                    put("NAO", "Cultamente, una nave");
                    put("NANA", "Cántico para dormir a un bebé");
                    put("ATONA", "Una sílaba que no es tónica");
                    put("ANOTAN", "En fútbol, los delanteros son quienes ______ los tantos");
                    put("PANTANO", "Bueng Boraphet es el ______ más grande del centro de Tailandia");
                }
            });
            // Five distinct letters; four answers, 2 to 5, closing the April map with SELVA.
            put("2023_04_24", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ALSVE");
                    put("VA", "Está perdido, no sabe a dónde __");
                    put("EVA", "Compañera de Adán");
                    put("VELA", "La de los barcos piratas tiene una calavera");
                    put("SELVA", "El Parque Nacional de Khao Yai es la _____ más frondosa de Tailandia");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 1st to the 20th, built the same way.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> mayPuzzles = new LinkedHashMap<>() {
        {
            put("2023_05_01", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AISOLPNEI");
                    put("ION", "Átomo que adquiere carga eléctrica al variar sus electrones");
                    put("LEON", "El rey de la selva");
                    put("NAIPE", "Otra forma de llamar a las cartas de la baraja");
                    put("LESION", "Lo que retira a los deportistas del partido");
                    put("ESPINAL", "Todos tenemos una médula así");
                    put("POLINESIA", "Agrupación de islas en el Pacífico a la que pertenece Hawái");
                }
            });
            // Six distinct letters; FLORES uses all six, lengths 2 to 6.
            put("2023_05_02", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SRLOEF");
                    put("RO", "Así llamas a tu amiga Rocío cariñosamente");
                    put("RES", "Animal bóvido doméstico");
                    put("ELFO", "Lágolas era uno de ellos en El Señor de Los Anillos");
                    put("RELSO", "Un sinónimo poco común de terso");
                    put("FLORES", "Los hibiscos son las _____ oroginarias de Hawái");
                }
            });
            // Six letters with A twice; NADA, ANDAS and DANZAS each need both.
            put("2023_05_03", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ZNASDA");
                    put("NA", "Símbolo químico del sodio");
                    put("ADN", "Ácido desoxirribonucleico");
                    put("NADA", "Todo o ____, hemos venido a jugar");
                    put("ANDAS", "Segunda persona del presente de indicativo del verbo andar");
                    put("DANZAS", "El Hula es una de las _____ originarias de Hawái");
                }
            });
            // Eight letters with L twice; LLOSA and COLLARES need the pair. The answers start at
            // three letters and run to eight, one per length.
            put("2023_05_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LSOACERL");
                    put("OSA", "Si miras al cielo verás la menor y la mayor");
                    put("ARES", "En la mitología griega, dios de la guerra");
                    put("LLOSA", "Como Mario Vargas");
                    put("COLERA", "El amor en los tiempos del ______ es un libro de García Márquez");
                    put("ESCOLAR", "De la escuela o relacionado con ella");
                    put("COLLARES", "Los ______ de flores son un símbolo de afecto y bienvenida en Hawái");
                }
            });
            put("2023_05_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "FAICPOIC");
                    put("CO", "Símbolo químico del cobalto");
                    put("FIA", "Siglas de la Federación Internacional del Automóvil");
                    put("COPA", "La tienen los árboles y también los bares");
                    put("COFIA", "Complemento de algunos uniformes como el de doncella o enfermera");
                    put("PACIFICO", "Océano en el que se encuentra el archipiélago de Hawái");
                }
            });
            // Nine letters with three A's; ARENAS, RASANTE and ARTESANIA draw on them. Lengths 2,
            // 3, 4, 6, 7 and 9.
            put("2023_05_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ASEANRTAI");
                    put("TE", "El matcha está de moda");
                    put("SET", "En tenis: juego, ___ y partido");
                    put("NASA", "Agencia espacial norteamericana");
                    put("ARENAS", "De las movedizas es difícil salir");
                    put("RASANTE", "Nivel de una calle considerado en su inclinación respecto a la horizontal");
                    put("ARTESANIA", "Técnica de fabricar objetos a mano y de manera tradicional");
                }
            });
            put("2023_05_07", new LinkedHashMap<>() {
                {
                    // Twelve chars, one of the two longest pools after the thirteen-letter October
                    // one.
                    put("event_word_options", "GROICALHPAEI");
                    put("LOA", "Alabanza de las cualidades o los méritos de una persona");
                    put("CALI", "Ciudad colombiana en el Valle del Cauca");
                    put("ARPIA", "Ave mitológica con rostro de mujer");
                    put("POCILGA", "Lugar donde vive un grupo de cerdos");
                    put("OLIGARCA", "Que pertenece a un grupo reducido de personas con poder e influencia");
                    put("ARCHIPIELAGO", "El de Hawái, antes conocido como islas Sandwich, está formado por nueve islas");
                }
            });
            // Six distinct letters, the same set as a February day in another order, again ending
            // with MUSICA.
            put("2023_05_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AICMSU");
                    put("MU", "El sonido de la vaca");
                    put("CIA", "Agencia de inteligencia en Estados Unidos");
                    put("SIMA", "Pozo muy profundo formado por una grieta en el terreno");
                    put("CISMA", "División o separación que se produce en el seno de una organización");
                    put("MUSICA", "Friedrich Nietzsche dijo: sin ______, la vida sería un error");
                }
            });
            // Eight letters with R and E doubled; ARRECIFE needs both pairs, and CIFRAR the two
            // R's.
            put("2023_05_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RAEFERCI");
                    put("FE", "La tienes cuando confías en aprobar un examen sin estudiar");
                    put("CAR", "Un coche inglés");
                    put("CAFE", "Uno de los mejores del mundo se cultiva en Colombia");
                    put("FIERA", "Katharine Hepburn y Cary Grant protagonizaron La _____ de mi niña");
                    put("CIFRAR", "Escribir un mensaje en clave");
                    put("ARRECIFE", "Maro, con 37 especies de coral, es el _______ más grande de Hawái");
                }
            });
            // Five letters with S twice; SISA and ISLAS both need the pair.
            put("2023_05_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SLSIA");
                    put("LI", "Símbolo químico del litio");
                    put("SAL", "La tiene el agua del mar");
                    put("SISA", "Parte de una prenda en la que se une el cuerpo con la manga");
                    put("ISLAS", "En el archipiélago de Hawái hay nueve de éstas");
                }
            });
            // Eight letters with four O's and two C's; every answer is built only from O, C, M and
            // L, and LOCOMOCO uses all eight.
            put("2023_05_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OCOMOLCO");
                    put("MO", "Símbolo químico del molibideno");
                    put("COL", "La china, la lombarda y la de Bruselas son tipos de ella");
                    put("OLMO", "Expresión popular: No le busques peras al ____");
                    put("COLMO", "Expresión de hartazgo: ¡Esto es el _____!");
                    put("COLOCO", "Primera persona del presente de indicativo del verbo colocar");
                    put("LOCOMOCO", "Plato típico hawaiano a base de arroz blanco, hamburguesa y huevo frito");
                }
            });
            // Eleven letters with C and E doubled; COCTEL needs both C's, SOLPETE both E's, and
            // ESPECTACULO both pairs. Lengths 2, 3, 4, 6, 7 and 11.
            put("2023_05_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AUCTPSECLEO");
                    put("LA", "Abreviatura de Los Ángeles");
                    put("ETC", "Abreviatura de etcétera");
                    put("TUPE", "Lo que no dejaba de peinarse Danny Zuko en Grease");
                    put("COCTEL", "En Hawái el más tipico de ellos es el Mai Tai");
                    put("SOLPETE", "Herramienta que se utiliza para fundir metal o para cocinar");
                    put("ESPECTACULO", "El teatro, el cine y el circo lo son");
                }
            });
            // Six letters with A twice; AYA, LAPA, SALPA and PLAYAS each need both A's.
            put("2023_05_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "YSALPA");
                    put("AY", "Interjección para expresar aflicción o dolor");
                    put("AYA", "Antiguamente, persona encargada de cuidar y criar a los niños");
                    put("LAPA", "Molusco de concha cónica que se agarra con fuerza a las rocas");
                    put("SALPA", "Pez marino de escaso valor culinario");
                    put("PLAYAS", "Las de Hawái son realmente paradisiacas");
                }
            });
            // Six letters with O twice; only OCEANO needs both O's.
            put("2023_05_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ENOCAO");
                    put("NE", "Símbolo químico del neón");
                    put("OCA", "Ganso doméstico");
                    put("CANO", "Así se llama el pelo de color blanco");
                    put("OCENA", "Fetidez patológica de la membrana pituitaria");
                    put("OCEANO", "El Pacífico baña las costas de Hawái");
                }
            });
            // Seven letters with A twice; CAERIA and AMERICA use both. Lengths 2 to 7.
            put("2023_05_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IACREMA");
                    put("AM", "En el reloj al despertar por la mañana");
                    put("IRA", "Uno de los siete pecados capitales");
                    put("RIMA", "En las poesías puede ser asonante o consonante");
                    put("MICRA", "Unidad de longitud que es la millonésima parte de un metro");
                    put("CAERIA", "No me _____ del tejado si hubieses sujetado con fuerza la escalera");
                    put("AMERICA", "Continente al que pertenece el archipiélago de Hawái");
                }
            });
            // Seven letters with U twice; CULTURA needs the pair and uses all seven.
            put("2023_05_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "UARTCLU");
                    put("CA", "Símbolo químico del calcio");
                    put("TUL", "Tela con la que se hacen los tutús del ballet");
                    put("RUTA", "En Estados Unidos la más famosa es la 66");
                    put("ULTRA", "En política y deportes, una persona extremista");
                    put("CULTURA", "Julio Cortázar dijo: La ______ es el ejercicio profundo de la identidad");
                }
            });
            // Seven distinct letters; TURISMO uses them all, lengths 2 to 7.
            put("2023_05_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IUOSTMR");
                    put("SI", "Nota afirmativa de la escala musical");
                    put("SUR", "Punto cardinal en la brújula");
                    put("SUMO", "Deporte nacional de Japón");
                    put("RITMO", "La batería y el bajo lo marcan en las canciones");
                    put("MUSTIO", "Sinónimo de melancólico y triste");
                    put("TURISMO", "Lo hacemos cuando vamos de viaje a otro país");
                }
            });
            // Five letters with A twice; ALOHA needs both and is the full anagram.
            put("2023_05_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OAHLA");
                    put("AL", "Símbolo químico del aluminio");
                    put("OLA", "Puede ser de frío, de calor o de mar");
                    put("HALO", "Un ____ de luz rodeaba su figura");
                    put("ALOHA", "Saludo hawaiano para dar la bienvenida");
                }
            });
            // Six letters with O twice; ATOLON needs both. Lengths 2 to 6.
            put("2023_05_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LTAONO");
                    put("ON", "Botón para encender un dispositivo");
                    put("ATO", "Sufijo que forma sustantivos ");
                    put("NOTA", "Las musicales son siete");
                    put("TALON", "La debilidad de Aquiles");
                    put("ATOLON", "Isla con una laguna interior");
                }
            });
            // Five letters with A and M doubled; AMA and GAMA use the A pair, and MAGMA both
            // pairs. This entry closes May.
            put("2023_05_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AGMAM");
                    put("AG", "Símbolo químico de la plata");
                    put("AMA", "Por ejemplo, la de llaves");
                    put("GAMA", "Hembra del gamo");
                    put("MAGMA", "Masa de rocas fundidas que fluye al exterior a través de un volcán");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 4th to the 23rd.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> junePuzzles = new LinkedHashMap<>() {
        {
            put("2023_06_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OICLSISTO");
                    put("OT", "Operación Triunfo, el programa de televisión");
                    put("TIC", "Sigla: Tecnologías de la Información y la Comunicación");
                    put("LISO", "El pelo sin rizos");
                    put("LICITO", "Que está permitido por la ley o es conforme a la moral");
                    put("COLITIS", "Nombre médico que recibe la inflamación del colon");
                    put("SOLSTICIO", "Inti Raymi se celebra en el _______ de invierno del hemisferio sur");
                }
            });
            // Nine letters with E twice; the shortest answer here has four letters (CROA), and the
            // list grows one letter per step to CEREMONIA at nine.
            put("2023_06_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EAOMENICR");
                    put("CROA", "Lo hace la rana cuando habla");
                    put("ROCIN", "Otra forma de llamar a un caballo");
                    put("CRANEO", "Lo que se ve de la calavera");
                    put("ROMANCE", "Una relación amorosa, y también una composición poética");
                    put("CAMERINO", "Donde se preparan los actores y actrices antes de salir a escena");
                    put("CEREMONIA", "Inti Raymi es una _________  ancestral que se remonta a la era precolombina");
                }
            });
            // Five letters with C twice; CUCO and CUSCO need both.
            put("2023_06_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "UOCSC");
                    put("US", "Nosotros, en inglés");
                    put("CUS", "Medio cuscús");
                    put("CUCO", "Sale de los relojes antiguos para dar la hora en punto");
                    put("CUSCO", "Ciudad peruana en la que se originó el Inti Raymi");
                }
            });
            // Five letters with A twice; ANA, ADAN and DANZA each use the pair.
            put("2023_06_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ANAZD");
                    put("ZN", "Símbolo químico del zinc");
                    put("ANA", "Nombre de mujer que también es una antigua medida de longitud");
                    put("ADAN", "El compañero de Eva");
                    put("DANZA", "Otra forma de llamar al baile, actividad que forma parte del Inti Raymi");
                }
            });
            // Ten letters with three I's and two C's; FISICO needs two I's, and SACRIFICIO all ten
            // letters. Lengths 2, 3, 4, 6, 7 and 10.
            put("2023_06_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OIACFIRICS");
                    put("FR", "Símbolo químico del Francio");
                    put("ISA", "Así llamas cariñosamente a tu amiga Isabel");
                    put("ORCA", "Cetáceo al que también se conoce como ballena asesina");
                    put("FISICO", "Albert Einstein lo era de profesión");
                    put("SICARIO", "Un asesino a sueldo");
                    put("SACRIFICIO", "Ofrenda a los dioses que practicaban los Mayas, Olmecas y Aztecas");
                }
            });
            // Six letters with three A's; NAPA and APAGA each need two, and PAGANA takes all
            // three.
            put("2023_06_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "APANAG");
                    put("GA", "Símbolo químico del galio");
                    put("PAG", "Abreviatura de página");
                    put("NAPA", "Valle californiano famoso por sus viñedos");
                    put("APAGA", "_____ la luz si quieres ahorrar en tu factura");
                    put("PAGANA", "Fiesta ______ es una conocida canción de la banda Mago de Oz");
                }
            });
            // Seven letters with A twice; CORAZA and MAZORCA both need the pair.
            put("2023_06_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AOCAMRZ");
                    put("MA", "Una forma corta de llamar a mamá");
                    put("CAZ", "Canal para tomar el agua y conducirla a donde es aprovechada");
                    put("RAMO", "Lo que tira la novia después de la boda");
                    put("MARZO", "Mes en el que se celebra San Patricio");
                    put("CORAZA", "Cubierta de metal que sirve para proteger el pecho y la espalda del guerrero");
                    put("MAZORCA", "Espiga de la que se saca el maíz, alimento principal durante la fiesta del Sol");
                }
            });
            // Eight letters with N twice; ENUNCIA and QUINCENA each use both N's.
            put("2023_06_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ENIANCUQ");
                    put("NI", "Símbolo químico del niquel");
                    put("QUE", "Adjetivo interrogativo");
                    put("CUNA", "Donde duermen los bebés");
                    put("CAQUI", "Color que está entre el ocre amarillento y el verde grisáceo");
                    put("ENUNCIA", "_______ tu idea, después enunciaré yo la mía");
                    put("QUINCENA", "Periodo de tiempo que dura el Inti Raymi");
                }
            });
            // Five distinct letters; INCAS uses them all, answers 2 to 5.
            put("2023_06_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CSINA");
                    put("IN", "En inglés, estar dentro");
                    put("CAN", "Forma culta de llamar a un perro");
                    put("CIAN", "Una variedad del color azul");
                    put("INCAS", "Fueron la civilización más extensa y desarrollada de la América precolombina");
                }
            });
            put("2023_06_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CNIRTDOIA");
                    put("IO", "Dos de las vocales que forman un diptongo");
                    put("RON", "Bebida alcohólica, de caña y procedente del Caribe");
                    put("ARCO", "Robin Hood utilizaba uno para defender al pueblo frente a los abusos de la nobleza");
                    put("IRONIA", "El recurso literario de la burla fina y sarcástica");
                    put("TRAICION", "Lo fue la historia de Judas y Jesús");
                    put("TRADICION", "La fiesta del Sol es una ________ secular que se sigue celebrando actualmente");
                }
            });
            put("2023_06_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EDINGINA");
                    put("ID", "Abreviatura de identificador");
                    put("DIN", "Formato del papel, como el A2, A3, A4...");
                    put("INGA", "Otra forma de referirse al pueblo Inca");
                    put("INDIA", "País asiático que tiene la industria cinematográfica más grande del mundo");
                    put("INEDIA", "Falta de la alimentación suficiente que provoca debilidad");
                    put("INDIGENA", "Inti Raymi se mantiene como un rito para la comunidad ________ del legado Inca");
                }
            });
            // Five distinct letters; four answers leading up to ANDES.
            put("2023_06_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AEDNS");
                    put("ED", "__ Sheeran, popular músico británico");
                    put("DAN", "Proverbio popular: Donde las ___, las toman");
                    put("DEAN", "James ____, el actor protagonista de la película Rebelde Sin Causa");
                    put("ANDES", "Cordillera que tiene su punto más alto en el Aconcagua");
                }
            });
            // Nine letters with A twice; lengths 2, 3, 5, 6, 8 and 9, so there is no four- or
            // seven-letter answer. ANCESTRAL is the full anagram.
            put("2023_06_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EALNSTRAC");
                    put("CS", "Símbolo químico del cesio");
                    put("CAL", "Abreviatura de caloría");
                    put("TECLA", "Cada una de las del piano");
                    put("CARETA", "Máscara que se usa para cubrir y ocultar el rostro");
                    put("CALENTAR", "Hacer que aumente la temperatura de algo");
                    put("ANCESTRAL", "Remoto o muy lejano en el pasado");
                }
            });
            put("2023_06_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IRVOENIN");
                    put("EI", "Dos de las vocales que forman un diptongo");
                    put("REO", "Persona que ha sido condenada a prisión por haber cometido un delito");
                    put("OVNI", "Objeto volador no identificado");
                    put("NERON", "Emperador del Imperio romano que incendió Roma");
                    put("NERVIO", "Tejido que pone en relación el cerebro con otras partes del cuerpo");
                    put("INVIERNO", "El Inti Raymi se celebra en esta estación del año");
                }
            });
            // Eight distinct letters; OFRENDAS uses all of them. The same answer recurs in
            // September and November, each time with the pool letters in a different order.
            put("2023_06_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RASNDFOE");
                    put("SE", "Símbolo químico del selenio");
                    put("DON", "Tratamiento de respeto");
                    put("SODA", "Bebida gaseosa");
                    put("ONDEAR", "Lo que hacen las banderas al viento");
                    put("FONDEAR", "Detener una embarcación echando anclas o pesos al mar");
                    put("OFRENDAS", "Obsequios que se entregan durante el Inti Raymi en honor al dios Sol");
                }
            });
            // Eight letters with A and G doubled; AGORA and ANGORA need both A's, and GUARANGO
            // every letter. The answers start at three letters.
            put("2023_06_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ANROGUGA");
                    put("GRU", "Una película: ___, mi villano favorito");
                    put("RUNA", "Caracter de escritura de los antiguos pueblos escandinavos");
                    put("AGORA", "La plaza pública en las ciudades griegas");
                    put("ANGORA", "Lana hecha a partir del pelo del conejo ");
                    put("AGUARON", "Las tormentas nos _______ la fiesta que celebramos en la piscina");
                    put("GUARANGO", "Bebida ceremonial que se toma durante el Inti Raymi");
                }
            });
            // Five distinct letters; CARNE spells them all.
            put("2023_06_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NRCEA");
                    put("CE", "La tercera letra del alfabeto");
                    put("ARN", "Ácido ribonucleico");
                    put("ARCE", "El sirope más famoso de Canadá");
                    put("CARNE", "La _____ de cuy se come durante las celebraciones del Inti Raymi");
                }
            });
            // Eight letters with E twice; SERIE, VIERNES and VIRGENES use both.
            put("2023_06_21", new LinkedHashMap<>() {
                {
                    put("event_word_options", "VGENSEIR");
                    put("GE", "Símbolo químico del germanio");
                    put("GIN", "Se suele tomar con tónica");
                    put("GRIS", "Color que es la mezcla del negro y el blanco");
                    put("SERIE", "Lo que es Juego de Tronos");
                    put("VIERNES", "Quinto día de la semana");
                    put("VIRGENES", "También llamadas acllas, mujeres de singular belleza elegidas para servir al dios Sol");
                }
            });
            // Ten letters with R and L doubled; LICORERA needs both R's, and CORDILLERA both
            // pairs. Lengths 2, 4, 5, 7, 8 and 10.
            put("2023_06_22", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RLCOILAERD");
                    put("CL", "Símbolo químico del cloro");
                    put("DOCE", "Número cardinal que va después del once");
                    put("CALOR", "Si estás a 40 grados, seguramente lo tienes");
                    put("RICARDO", "_______ Corazón de León fue rey de Inglaterra");
                    put("LICORERA", "Botella de cristal decorada para guardar y servir licores");
                    put("CORDILLERA", "La de los Andes alberga muchos pueblos que celebran la fiesta del Sol");
                }
            });
            // Ten letters with three C's and two A's; this day has seven answers, from ACA (3) up
            // to CORICANCHA (10), and the only length missing between them is 9.
            put("2023_06_23", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RNAOCHCICA");
                    put("ACA", "En este lugar o cerca de él");
                    put("ANCA", "Cada una de las patas de la rana");
                    put("CAIRO", "Capital de Egipto: El ______");
                    put("ACCION", "Luces, cámara y ______");
                    put("CROACIA", "País europeo con capital en Zagreb");
                    put("ACCIONAR", "Poner en funcionamiento un mecanismo");
                    put("CORICANCHA", "Templo más importante del Imperio Inca en el que se invocaba al dios Sol");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 4th to the 23rd.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> julyPuzzles = new LinkedHashMap<>() {
        {
            // Nine letters with O twice; seven answers cover every length from 2 to 9 except 7,
            // ending in PROCESION.
            put("2023_07_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "PEOCOIRNS");
                    put("RO", "Letra del alfabeto griego que corresponde a la R del latino");
                    put("PIN", "___ y Pon eran dos muñecos para niños");
                    put("PICO", "Adoro el ____ de gallo en la comida");
                    put("EPICO", "Como cualquiera de los poemas que escribía Homero");
                    put("POCION", "Panorámix preparaba una que era mágica");
                    put("OPRESION", "Acción de someter a una persona, a una nación, a un pueblo, etc.");
                    put("PROCESION", "El Festival del Diente es una _________ que rinde homenaje a la reliquia del diente de Buda");
                }
            });
            // Five distinct letters; FUEGO uses all five.
            put("2023_07_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OUGEF");
                    put("GE", "Nombre de la séptima letra del alfabeto");
                    put("EGO", "Valoración excesiva de uno mismo");
                    put("FUGO", " John Dillinger se ____ de la cárcel de Crown Point el 3 de marzo de 1934");
                    put("FUEGO", "Las danzas de _____ forman parte de la procesión del Kandy Esala Perahera");
                }
            });
            // Six distinct letters; RITUAL uses them all. The same letters return on a September
            // day in another order.
            put("2023_07_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IALTRU");
                    put("RU", "Símbolo químico del rutenio");
                    put("TAU", "Letra del alfabeto griego que se corresponde con la T del latino");
                    put("TILA", "Te lo tomas cuando estás nervioso");
                    put("LATIR", "Lo que hace el corazón");
                    put("RITUAL", "Kandy Esala Perahera es un ______ para pedir lluvia a los dioses para las cosechas");
                }
            });
            // Eight distinct letters; TAMBORES spells them all, with answers from 2 to 8.
            put("2023_07_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SAMETBOR");
                    put("MB", "Abreviatura de megabyte");
                    put("BOA", "Puede ser constrictor o de plumas");
                    put("BATE", "Lo utilizan los jugadores de béisbol");
                    put("OSTRA", "Animales marinos: se comen crudas y son afrodisiacas");
                    put("MAESTRO", "Persona que enseña en la escuela");
                    put("TAMBORES", "Instrumentos de percusión que se tocan durante la procesión del Kandy Esala Perahera");
                }
            });
            // Five distinct letters; COFRE spells them all. The same word is also a shorter answer
            // on an April day, built there from a larger pool.
            put("2023_07_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ECFRO");
                    put("FR", "Aparece al final del dominio de las páginas web francesas");
                    put("ECO", "Repetición de un sonido que se percibe débil y confusamente");
                    put("CERO", "El sistema de numeración de los romanos no tenía el número ____");
                    put("COFRE", "Baúl en el que se guarda un tesoro para enterrarlo");
                }
            });
            // Eight distinct letters; the same eight letters, in other orders, also serve a
            // February day and an October day, each ending in FESTIVAL.
            put("2023_07_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IATLEFSV");
                    put("ALI", "Apellido del boxeador estadounidense de nombre Muhammad");
                    put("VIAL", "La seguridad ____ es importante para prevenir accidentes");
                    put("TESLA", "Empresa dirigida por Elon Musk dedicada a la fabricación de coches eléctricos");
                    put("VESTAL", "Relacionado con Vesta, la diosa romana del hogar");
                    put("ESTIVAL", "Relacionado con el verano");
                    put("FESTIVAL", "Kandy Esala Perahera es un _______ budista celebrado en julio y agosto");
                }
            });
            // Eight letters with A twice; DAGA, IGUANA, INDAGAR and GUARDIAN each use both.
            put("2023_07_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NAIUGDAR");
                    put("AR", "Dominio web de Argentina");
                    put("DIA", "Período de 24 horas");
                    put("DAGA", "Arma blanca de hoja corta, ancha y puntiaguda, de menor tamaño que la espada");
                    put("IGUANA", "Reptil de cabeza angosta, hocico redondeado, ojos grandes y escamas");
                    put("INDAGAR", "Investigar. Lo que hacía Sherlock Holmes para resolver sus casos");
                    put("GUARDIAN", "Persona que guarda algo y cuida de ello");
                }
            });
            // Seven letters with U twice; the same letter set as a May day, again ending in
            // CULTURA.
            put("2023_07_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TLRUCUA");
                    put("LU", "Tu amiga Lucía, tal vez");
                    put("TUL", "De esta tela se hacen los tutús de ballet");
                    put("RUTA", "La ____ más corta no siempre es la más adecuada");
                    put("ULTRA", "Prefijo que indica extremo");
                    put("CULTURA", " El festival Perahera forma parde de la ______ budista");
                }
            });
            // Six distinct letters; TEMPLO uses all six.
            put("2023_07_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ELPOTM");
                    put("PO", "Un breve y conocido río italiano");
                    put("LEO", "Un mote cariñoso para tu amigo Leonardo");
                    put("MOLE", "Salsa mexicana preparada a base de chiles y especias");
                    put("TEMPO", "Un buen músico debe mantener el ____ en su cabeza");
                    put("TEMPLO", "El _____ del Diente es el santuario budista más importante de Sri Lanka");
                }
            });
            put("2023_07_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EQAUILIR");
                    put("RE", "Prefijo que significa repetición o intensificación");
                    put("LAR", "Otra forma del llamar al hogar");
                    put("REAL", "De verdad, que tiene existencia objetiva");
                    put("ERIAL", "Dicho de una tierra o de un campo: Sin cultivar ni labrar");
                    put("RAQUEL", "Actriz, de apellido Welch, ganadora del Globo de Oro por Los Tres Mosqueteros");
                    put("RELIQUIA", "El diente sagrado de Buda es la ________ que se venera en el Kandy Esala Perahera");
                }
            });
            // Five distinct letters including K and Y; KANDY spells all five.
            put("2023_07_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "DKNYA");
                    put("KA", "Nombre de la serpiente en El Libro de La Selva");
                    put("YAK", "Bóvido de tamaño mediano y pelaje lanoso nativo de las montañas de Asia Central");
                    put("ANDY", "Nombre del niño que es el dueño de los juguetes en Toy Story");
                    put("KANDY", "La ciudad de Sri Lanka alberga la celebración del _____ Esala Perahera");
                }
            });
            // Eight letters with three E's; EFE, LENTE, ALETEEN and ELEFANTE each need more than
            // one E, and ELEFANTE uses all three.
            put("2023_07_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ELNTEFAE");
                    put("FA", "Cuarta nota de la escala musical");
                    put("EFE", "Nombre de la sexta letra del alfabeto");
                    put("TELA", "Puede ser de algodón, seda, lino, pana...");
                    put("LENTE", "Cada uno de los cristales que llevan las gafas");
                    put("ALETEEN", "Tercera persona del plural del imperativo del verbo aletear");
                    put("ELEFANTE", "Animal que transporta el cofre con la reliquia sagrada durante el desfile del Perahera");
                }
            });
            // Six letters with D three times; DEIDAD needs all three D's. Four answers of lengths
            // 2, 3, 4 and 6.
            put("2023_07_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IDADED");
                    put("AD", "Prefijo que indica unión o vinculación");
                    put("IDA", "El contrario de la vuelta");
                    put("IDEA", "No sé qué hacer... ¿Tienes alguna ____?");
                    put("DEIDAD", "Cada uno de los dioses de las diversas religiones");
                }
            });
            // Six letters with E twice; EDEN, DENTE and DIENTE use both.
            put("2023_07_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NTEIED");
                    put("DE", "Preposición que indica procedencia");
                    put("DEN", "Abreviatura de Denier, unidad que mide el grosor del hilo con el que se hacen las medias");
                    put("EDEN", "Otra forma del llamar al paraíso");
                    put("DENTE", "Según los italianos, al _____ es como hay que comer la pasta");
                    put("DIENTE", "El Kandy Esala Perahera también se conoce como Festival del ______");
                }
            });
            // Eight letters with three A's and two I's; ATASCA needs all three A's, and ASIATICA
            // all eight letters.
            put("2023_07_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CAIATSAI");
                    put("IA", "Inteligencia Artificial");
                    put("TIA", "La hermana de tu padre o tu madre");
                    put("ACTA", "Se levanta tras una reunión para definir lo acordado y hablado");
                    put("CITAS", "Tinder es una popular aplicación de _____");
                    put("ATASCA", "¡Vaya! Este desague siempre se ______");
                    put("ASIATICA", "Kandy Esala Perahera es una celebración _________ ancestral");
                }
            });
            // Five letters with A twice; ALA, LANA and ANUAL use both.
            put("2023_07_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NALAU");
                    put("UA", "Dominio de las páginas web ucranianas");
                    put("ALA", "Cada uno de los apéndices pares que utilizan algunos animales para volar");
                    put("LANA", "Pelo de las ovejas");
                    put("ANUAL", "Dicho de algo que sucede una vez al año, como el Kandy Esala");
                }
            });
            put("2023_07_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RTSCIAIHO");
                    put("TAC", "En medicina: Tomografía Axial Computerizada");
                    put("SOTA", "El 10 de la baraja");
                    put("OSCAR", "Premio de la Academia de Artes y Ciencias Cinematográficas");
                    put("CORISTA", "Que canta en un coro");
                    put("SATIRICO", "Quino era un escritor _______ que criticaba con ironía");
                    put("HISTORICA", "Kandy Esala Perahera es una celebración ________ que se remonta siglos atrás");
                }
            });
            // Six letters with L twice; VILLA and LLUVIA need both. This letter set recurs on a
            // September day and a November day.
            put("2023_07_21", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IVALUL");
                    put("UV", "Radiación ultravioleta");
                    put("UVA", "Baya con la que se hace el vino");
                    put("LILA", "De color morado claro");
                    put("VILLA", "Casa de recreo situada en el campo, generalmente aislada de otras");
                    put("LLUVIA", "Lo que los monjes pedían a los dioses durante el Kandy Esala Perahera");
                }
            });
            // Five distinct letters; ARBOL uses them all. The same set reappears in November.
            put("2023_07_22", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LORAB");
                    put("RB", "Símbolo químico del rubidio");
                    put("BAO", "Tipo de bollo relleno típico de la cocina china");
                    put("ORLA", "La foto de la promoción");
                    put("ARBOL", "Perahera comienza con el Kappa, un ritual donde se corta un _____ de Jackfruit ");
                }
            });
            // Six distinct letters; MONJES spells all six, closing July.
            put("2023_07_23", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OMSNEJ");
                    put("MN", "Símbolo químico del manganeso");
                    put("MES", "Cada uno de los doce que tiene el año");
                    put("SENO", "Sinónimo de pecho");
                    put("MESON", "Establecimiento tradicional y rústico en el que se preparan y sirven comidas");
                    put("MONJES", "Personas encargadas de los rituales relacionados con la Reliquia del Diente");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 3rd to the 22nd.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> augustPuzzles = new LinkedHashMap<>() {
        {
            // Seven distinct letters; lengths 2, 3, 4, 5 and 7, ending with CANGURO.
            put("2023_08_03", new LinkedHashMap<>() {
                {
                    put("event_word_options", "GNUARCO");
                    put("AG", "Símbolo químico de la plata");
                    put("NAO", "Una forma culta de llamar a un barco o nave");
                    put("RUNA", "Símbolo de la antigua escritura vikinga");
                    put("ORUGA", "La mariposa es una ______ antes de la metamorfosis");
                    put("CANGURO", "El mamífero marsupial más icónico de Australia");
                }
            });
            // Eight distinct letters; ABORIGEN uses them all, with lengths 2, 3, 4, 6, 7 and 8.
            put("2023_08_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RGAEONBI");
                    put("IG", "Abreviatura de Instagram");
                    put("GIN", "Una forma corta para la ginebra de antes");
                    put("ERGO", "Expresión que significa: por lo tanto");
                    put("RABINO", "Jefe espiritual de una comunidad judía");
                    put("GINEBRA", "Con ella te puedes preparar un gin tonic");
                    put("ABORIGEN", "El festival Garma pone en valor la cultura ________");
                }
            });
            // Seven distinct letters; BUMERAN is the full anagram.
            put("2023_08_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AMEUNBR");
                    put("UE", "Sigla de la Unión Europea");
                    put("BAR", "En este lugar te puedes tomar un refresco");
                    put("NUBE", "El Cirro es un tipo de ____");
                    put("REUMA", "Dolor de espalda que se acentúa en zonas con clima húmedo");
                    put("BUMERAN", "Arma arrojadiza propia de los indígenas de Australia");
                }
            });
            // Seven letters with O twice; LOCO and COLONIA need both.
            put("2023_08_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LOCOINA");
                    put("CA", "Abreviatura de California");
                    put("CAN", "Otra forma de llamar a un perro");
                    put("LOCO", "Persona que no está cuerda");
                    put("LAICO", "Que es independiente de cualquier religión");
                    put("COLONIA", "Australia fue una ________ británica");
                }
            });
            // Nine letters with A twice; seven answers, one for every length from 2 to 7 plus
            // MARSUPIAL at 9. PLASMA and AMPLIAR each use both A's.
            put("2023_08_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "MPRSLIAUA");
                    put("PI", "El número más famoso");
                    put("SUR", "Uno de los cuatro puntos cardinales");
                    put("MUSA", "Inspiración para el arte");
                    put("ISLAM", "Religión de Mahoma");
                    put("PLASMA", "Parte líquida de la sangre");
                    put("AMPLIAR", "Hacer que algo sea más amplio");
                    put("MARSUPIAL", "El canguro es un _______ que lleva a su cría en una bolsa");
                }
            });
            // Seven letters with A twice; ACA and OCEANIA need both.
            put("2023_08_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IAEANOC");
                    put("OE", "Grito de la afición en el estadio");
                    put("ACA", "Lo contrario de allá");
                    put("CINE", "Lugar donde se proyectan películas");
                    put("ENCIA", "Carne que recubre y protege la dentadura");
                    put("OCEANIA", "Continente insular al que pertenece Australia");
                }
            });
            // Eight letters with three A's; AMAINA and TASMANIA use all three. Two answers share
            // length 6 (MASTIN and AMAINA).
            put("2023_08_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ASIATMAN");
                    put("SAN", "Prefijo de un santo");
                    put("MINA", "Lugar de donde se extrae un mineral");
                    put("MANTA", "Con ella te tapas cuando tienes frío");
                    put("MASTIN", "Una raza de perro realmente grande");
                    put("AMAINA", "El viento, cuando deja de soplar");
                    put("TASMANIA", "Isla del sur de Australia que da nombre a un monstruo");
                }
            });
            // Eight letters with A and R doubled; ENCARAR and CANBERRA need both pairs.
            put("2023_08_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RANAECBR");
                    put("AC", "Corriente alterna, también en inglés");
                    put("CAR", "Un coche inglés, simplemente");
                    put("BECA", "Subvención para estudios o investigaciones");
                    put("CARNE", "Algo que nunca comería una persona vegetariana");
                    put("ENCARAR", "Afrontar un problema de frente y sin miedo");
                    put("CANBERRA", "Capital de Australia");
                }
            });
            // Seven letters with A twice; TALAR, ATUSAR and AUSTRAL use both.
            put("2023_08_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ATRLUAS");
                    put("US", "Nosotras, en inglés");
                    put("TUL", "Tela de la que se hacen los tutús de ballet");
                    put("LUSA", "Gentilicio de una mujer Portuguesa");
                    put("TALAR", "Cortar un árbol");
                    put("ATUSAR", "Alisar el pelo pasando la mano o el peine mojado");
                    put("AUSTRAL", "Relativo al sur, que da nombre a Australia");
                }
            });
            put("2023_08_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "DINOCI");
                    put("DO", "Nota musical");
                    put("DON", "___ Omar es un conocido cantante de Puerto Rico");
                    put("DINO", "Otra forma de llamar a un dinosaurio");
                    put("INDIO", "Natural de la India, país de Asia");
                    put("INDICO", "Uno de los océanos que bañan Australia");
                }
            });
            put("2023_08_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CPAFICOI");
                    put("IP", "Dirección de una máquina en internet");
                    put("PIO", "Sonido que hace el pájaro al cantar");
                    put("CACO", "Coloquialmente, un ladrón");
                    put("COPIA", "Duplicado o imitación de algo");
                    put("PACIFICO", "Uno de los océanos que bañan Australia");
                }
            });
            // Ten letters with N three times and T and E twice each; CONTINENTE uses all ten. The
            // answers start at three letters and skip lengths seven and nine.
            put("2023_08_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TENINECNOT");
                    put("NEO", "Prefijo que significa nuevo");
                    put("CIEN", "En números romanos se escribe C");
                    put("NIETO", "Hijo del hijo de una persona");
                    put("CENOTE", "Pozo o manantial subterráneo típico de Yucatán");
                    put("INOCENTE", "Libre de culpa");
                    put("CONTINENTE", "Oceanía es el ________ más pequeño de la Tierra");
                }
            });
            // Six distinct letters including W; WOMBAT spells all six, and the four answers have
            // lengths 2, 3, 4 and 6.
            put("2023_08_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AWBMOT");
                    put("OT", "Operación Triunfo");
                    put("BOA", "La constrictor es una clase de serpiente");
                    put("BOTA", "Calzado grueso, típicamente de montaña");
                    put("WOMBAT", "Animal parecido a un oso pequeño que sólo vive en Australia");
                }
            });
            // Nine letters with R, U, A and C each doubled; URRACA needs two R's and two A's, and
            // CUCABURRA every letter. The answers start at three letters and skip lengths 7 and 8.
            put("2023_08_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RUABCARUC");
                    put("RUA", "Así se llama a una calle en Brasil");
                    put("CUBA", "Isla caribeña con capital en La Habana");
                    put("CURAR", "Sanar una enfermedad");
                    put("URRACA", "Ave similar al cuervo que suele robar objetos brillantes");
                    put("CUCABURRA", "Ave australiana cuyo canto se parece a la risa humana");
                }
            });
            // Five letters with A twice; KOALA needs both.
            put("2023_08_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AKLOA");
                    put("AK", "El rifle __47 es el más vendido de la historia");
                    put("OLA", "Onda del mar");
                    put("LALO", "____ Rodríguez era un famoso cantante de Puerto Rico");
                    put("KOALA", "Mamífero arborícola que vive en los eucaliptales australianos");
                }
            });
            // Nine letters with E twice; ENORME and MELBOURNE use both. The answers start at three
            // letters and skip lengths 7 and 8.
            put("2023_08_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NOEUBERLM");
                    put("RON", "Bebida alcohólica del Cuba Libre");
                    put("LEON", "El rey de la selva");
                    put("LUMEN", "Unidad de luminosidad en el Sistema Internacional");
                    put("ENORME", "Muy grande, gigantesco");
                    put("MELBOURNE", "Ciudad más poblada de Australia y Oceanía");
                }
            });
            // Seven distinct letters; CRIQUET uses them all.
            put("2023_08_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CTEIQUR");
                    put("IE", "Siglas de Internet Explorer");
                    put("ICE", "Un helado en inglés, ___ cream");
                    put("CURE", "The ____ es una banda de rock de Crawley, Inglaterra");
                    put("CURIE", "Marie _____ inventó la primera máquina de rayos X");
                    put("CRIQUET", "Deporte de origen británico muy popular en Australia");
                }
            });
            // Six distinct letters; the six-letter answer spells the full pool.
            put("2023_08_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SOBGIN");
                    put("SN", "Símbolo químico del Estaño");
                    put("BSO", "Banda Sonora Original");
                    put("SINO", "Otra forma de llamar al destino");
                    put("BINGO", "Juego de azar con cartones de números donde ganar se dice cantar");
                    put("GIBSON", "En el desierto de _____ habitan hoy aborígenes australianos");
                }
            });
            // Seven letters with three R's and two A's; ARREAR and BARRERA each need all of them.
            put("2023_08_21", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EABRRAR");
                    put("REA", "Prisionera");
                    put("RABA", "Cebo de pesca hecho de huevas de bacalao");
                    put("ARABE", "Natural de la región asiática de Arabia");
                    put("ARREAR", "Estimular al ganado para que camine o avive el paso");
                    put("BARRERA", "La Gran ______ de Coral australiana es Patrimonio de la Humanidad");
                }
            });
            // Six distinct letters; the last August answer uses all six.
            put("2023_08_22", new LinkedHashMap<>() {
                {
                    put("event_word_options", "WNMASO");
                    put("SO", "Punto cardinal: suroeste");
                    put("SAO", "___ Paulo, ciudad de Brasil");
                    put("OMAN", "País asiático en la costa oriental de la península arábiga");
                    put("MANSO", "Dicho de un animal: que no es bravo ni agresivo");
                    put("MAWSON", "Pico más alto de Australia, con una altura de 2745 m");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 1st to the 20th.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> septemberPuzzles = new LinkedHashMap<>() {
        {
            // Eight letters with O and N doubled; the same set as an April day, ending again in
            // MONZONES, though the shorter answers differ.
            put("2023_09_01", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OZMNSOEN");
                    put("ES", "Dominio web de España");
                    put("ZOO", "Lugar donde se exponen animales en cautividad");
                    put("OSEO", "Relativo a los huesos");
                    put("NONES", "Son el contrario de los pares");
                    put("OSEZNO", "Cría del oso");
                    put("MONZONES", "La fiesta del Teej marca el inicio de la época de _______ y lluvias");
                }
            });
            put("2023_09_02", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NAIDI");
                    put("IN", "Símbolo químico del Indio");
                    put("DIA", "Período de 24 horas");
                    put("DINA", "Unidad de fuerza del sistema cegesimal");
                    put("INDIA", "La fiesta del Teej se celebra principalmente en Nepal y la _____");
                }
            });
            // Seven letters with A twice; PIARA, VARITA and PARVATI use both.
            put("2023_09_03", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IRVPATA");
                    put("VR", "Realidad virtual, en inglés");
                    put("TIA", "La madre de tus primos o primas");
                    put("ARPA", "Instrumento musical triangular con cuerdas que se tocan con ambas manos");
                    put("PIARA", "Así se llama a un rebaño de cerdos");
                    put("VARITA", "La _______ de Voldemort en Harry Potter era de Sauco");
                    put("PARVATI", "El Teej celebra el día en que la diosa _______ se unió a su marido Shivá");
                }
            });
            // Five letters with E twice; ERE, VEER and VERDE each need both E's.
            put("2023_09_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RDEVE");
                    put("DE", "Preposición de pertenencia");
                    put("ERE", "Expediente de regulación de empleo");
                    put("VEER", "En inglés: virar");
                    put("VERDE", "Las mujeres visten de color _____ una día antes del Teej para tener buena suerte");
                }
            });
            // Five distinct letters; INDRA uses all five, and its put call below spans two lines.
            put("2023_09_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ANIDR");
                    put("DR", "Abreviatura de doctor");
                    put("IDA", "La contraria de la vuelta");
                    put("IRAN", "País con capital en Teherán");
                    // The clue argument is wrapped onto the next line; it is still one string, so
                    // the entry is the same single put as everywhere else.
                    put("INDRA",
                            "Durante el Teej también se dá la bienvenida al dios _____, portador de la lluvia");
                }
            });
            // Six letters with A twice; the same letter set as the last February day, once more
            // ending in DANZAR.
            put("2023_09_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NADRZA");
                    put("ZN", "Símbolo químico del Zinc");
                    put("ANA", "Un nombre de mujer muy común");
                    put("ADAN", "El compañero de Eva");
                    put("ANDAR", "Caminar, dar pasos");
                    put("DANZAR", "_____ y cantar son actividades que forman parte del Teej");
                }
            });
            // Eight distinct letters; one of three days whose longest answer is OFRENDAS, each
            // with a differently ordered pool. Lengths 3 to 8, one per step.
            put("2023_09_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EFODARSN");
                    put("SOR", "Tratamiento que se da a una monja");
                    put("FASE", "Una etapa pasajera, un momento de la vida");
                    put("ANDES", "Cordillera occidental en América del Sur bordeando la costa del Pacífico");
                    put("SENADO", "Edificio o lugar donde los senadores celebran sus sesiones");
                    put("FONDEAR", "Sumergir el ancla de una embarcación para detenerla");
                    put("OFRENDAS", "Durante el Teej se hacen _______ de flores, fruta y monedas a la diosa Párvati");
                }
            });
            // Six letters with L twice; again spells LLUVIA, as on a July day.
            put("2023_09_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LIALVU");
                    put("UV", "Radiación ultravioleta");
                    put("UVA", "Fruto con que se hace el vino");
                    put("LILA", "De color violáceo");
                    put("VILLA", "Población con algunos privilegios que se distingue de las aldeas");
                    put("LLUVIA", "Indra es el dios de la _____ en la mitología hinduísta");
                }
            });
            // Five distinct letters; AYUNO uses them all.
            put("2023_09_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NYUOA");
                    put("AY", "Expresión que utilizamos cuando nos hacemos daño");
                    put("ANO", "Orificio en que termina el conducto digestivo");
                    put("ANUO", "Otra forma de decir anual");
                    put("AYUNO", "El segundo día del Teej, las mujeres realizan un _____ de 24h como ofrenda");
                }
            });
            // Eight letters with three D's and two E's; DEIDADES needs them all. Lengths 2, 3, 4,
            // 5 and 8.
            put("2023_09_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EDISDEDA");
                    put("ID", "Identificador");
                    put("AES", "Sigla de la Audio Engineering Society");
                    put("SIDA", "Síndrome de Inmunodeficiencia Adquirida");
                    put("IDEAS", "Pensamientos originales que vienen a la mente");
                    put("DEIDADES", "Párvati, Shivá o Indra son algunas de las _______ homenajeadas durante el Teej");
                }
            });
            put("2023_09_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "DINEINBCO");
                    put("DB", "Abreviatura sonora de Decibelio");
                    put("CID", "Antiguo héroe de la reconquista de la Península Ibérica");
                    put("CEBO", "Se coloca en el anzuelo para atraer a los peces al pescar");
                    put("BIENIO", "Conjunto de dos años");
                    put("EDICION", "Producción impresa de un texto, una obra artística o un documento visual");
                    put("BENDICION", "Las ofrendas durante el Teej buscan la _______ de los dioses sobre la familia");
                }
            });
            // Seven letters with R and E doubled; TRECE, ERECTO and TERCERO each use two E's.
            put("2023_09_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ROTEREC");
                    put("TE", "Bebida estimulante procedente de Asia");
                    put("ECO", "Reverberación del sonido");
                    put("CERO", "Sin embargo, los romanos no tenían este número");
                    put("TRECE", "En números romanos sería XIII");
                    put("ERECTO", "Enderezado, levantado, rígido");
                    put("TERCERO", "Teej significa literalmente _______, por el tercer día tras la luna nueva");
                }
            });
            // Seven distinct letters; REGALOS spells all seven.
            put("2023_09_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OLSRAEG");
                    put("EL", "Artículo masculino");
                    put("LEO", "Símbolo leonino del zodiaco");
                    put("OSAR", "Atreverse a hacer algo");
                    put("ROSAL", "Planta que tiene como flor la rosa");
                    put("SALERO", "Recipiente donde se guarda la sal");
                    put("REGALOS", "Las mujeres reciben _______ de sus seres queridos durante la festividad del Teej");
                }
            });
            // Eight letters with E twice; MENAJE and HOMENAJE use both E's.
            put("2023_09_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EJENAOMH");
                    put("JO", "Expresión de fastidio");
                    put("AJO", "Ingrediente principal para preparar Alioli");
                    put("JANE", "____ Austen fue una conocida novelista británica");
                    put("JAMON", "Este alimento puede ser de Bellota, Serrano, York...");
                    put("MENAJE", "Conjunto de muebles y accesorios de una casa");
                    put("HOMENAJE", "Durante el Teej se rinde _______ a varias deidades hinduístas");
                }
            });
            // Seven distinct letters; ARBUSTO uses them all, with lengths 2 to 5, then 7.
            put("2023_09_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ATOUBSR");
                    put("BR", "Símbolo químico del bromo");
                    put("ARO", "Pieza de metal o de otra materia en forma de circunferencia");
                    put("TABU", "Algo de lo que se evita hablar");
                    put("TAURO", "Símbolo taurino del zodiaco");
                    put("ARBUSTO", "El Datiwan es un ______ sagrado cuyas raíces se utilizan en los rituales del Teej");
                }
            });
            // Six distinct letters, the same set as a July day, ending in RITUAL.
            put("2023_09_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "UTRAIL");
                    put("AL", "Símbolo químico del aluminio");
                    put("IRA", "Si la sientes, tienes un gran enfado");
                    put("TILA", "Bebida relajante que se hace con flores de tilo en infusión");
                    put("ATRIL", "Mueble que sirve para sostener libros o partituras y leer cómodamente");
                    put("RITUAL", "El _____ final del Teej se realiza con baños de barro rojo");
                }
            });
            // Eight letters with three A's; ATAJAR and RAJASTAN use all three.
            put("2023_09_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ASAJNATR");
                    put("SAN", "Prefijo de un santo");
                    put("ASAR", "Cocinar un alimento al fuego");
                    put("TASAR", "Fijar oficialmente el precio máximo o mínimo para una mercancía");
                    put("ATAJAR", "Tomar un atajo para llegar antes");
                    put("RAJASTAN", "_______ es uno de los estados de la India donde más se celebra el Teej");
                }
            });
            // Six distinct letters; repeats a July set, ending in TEMPLO.
            put("2023_09_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "PMTOEL");
                    put("TM", "Tonelada Métrica, en el Sistema Internacional");
                    put("LEO", "Uno de los símbolos del zodiaco");
                    put("TOPE", "El máximo de algo, que no se puede sobrepasar");
                    put("MOTEL", "Hotel de carretera");
                    put("TEMPLO", "El _____ de Pashupatinath es uno de los que más fieles congrega durante el Teej");
                }
            });
            // Five letters with T twice; TNT and TINTE each need both T's.
            put("2023_09_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TEINT");
                    put("ET", "Aquel alienígena de película");
                    put("TNT", "Un explosivo que es pura dinamita");
                    put("ENTE", "Algo que no tiene ser real o verdadero. Sólo existe en el entendimiento");
                    put("TINTE", "El Mehndi es un _____ con el que las mujeres tatúan sus manos durante el Teej");
                }
            });
            // Eight distinct letters; ATUENDOS uses all eight, with answers starting at three
            // letters (DOS).
            put("2023_09_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NOUASETD");
                    put("DOS", "Uno más uno, simplemente");
                    put("ATEO", "Que no cree en ningún Dios o religión");
                    put("DANES", "Nativo de Dinamarca");
                    put("ESTADO", "País soberano, reconocido como tal en el orden internacional");
                    put("SENTADO", "Alguien que no está de pie, sino posado sobre una silla");
                    put("ATUENDOS", "El primer día las mujeres visten sus mejores _______ para dar la bienvenida al Teej");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 1st to the 20th.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> octoberPuzzles = new LinkedHashMap<>() {
        {
            // Eight letters with A three times; ANIMA and LAMINA need two, and ALEMANIA all three.
            // The answers start at three letters.
            put("2023_10_01", new LinkedHashMap<>() {
                {
                    put("event_word_options", "MANIEALA");
                    put("MAN", "Un hombre inglés, simplemente");
                    put("MALI", "País africano cuya capital es Bamako");
                    put("ANIMA", "Otra forma de llamar al alma");
                    put("LAMINA", "Una _______ puede ser de metal o de hojaldre, por ejemplo");
                    put("ALEMANIA", "País europeo donde tuvo su origen la fiesta del Oktoberfest");
                }
            });
            // Eight distinct letters, the same set as a February day and a July day, ending once
            // more in FESTIVAL; lengths 3, 4, 5, 6 and 8.
            put("2023_10_02", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ATFVILES");
                    put("VIS", "___ a ___ significa lo mismo que cara a cara");
                    put("SETA", "Hongo parecido a un champiñon que puede ser comestible o venenoso");
                    put("LEIVA", "Vocalista de la banda de pop española llamada Pereza");
                    put("LEVITA", " Elegante prenda masculina que cubre el cuerpo hasta alcanzar casi la rodilla");
                    put("FESTIVAL", "El ________ del Oktoberfest comienza, en realidad, a finales de Septiembre");
                }
            });
            // Seven distinct letters; OCTUBRE uses them all, with answers starting from three
            // letters.
            put("2023_10_03", new LinkedHashMap<>() {
                {
                    put("event_word_options", "BETRCOU");
                    put("OUR", "Nuestro, en inglés.");
                    put("TOUR", "El evento ciclista más popular es el ____ de Francia");
                    put("TRUCO", "Fantasía que realiza un mago con artificio y secreto para sorprender a su audiencia");
                    put("CUBERO", "Expresión popular que indica una estimación aproximada: A ojo de buen ________");
                    put("OCTUBRE", "El final del Oktoberfest tiene lugar en el mes de _______");
                }
            });
            // Seven letters with A twice; AVERIA and BAVIERA use both.
            put("2023_10_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IAEAVBR");
                    put("BAR", "Unidad de presión utilizada en meteorología");
                    put("VIRA", "Acción que realiza un barco cuando gira y cambia de dirección");
                    put("BREVA", "Higo que florece a principios de verano");
                    put("AVERIA", "Daño que impide el funcionamiento de un aparato, instalación, vehículo, etc.");
                    put("BAVIERA", "Estado del sureste de Alemania cuya capital es la ciudad de Múnich");
                }
            });
            // Seven letters with E twice, the same set as a March day ending in CERVEZA.
            put("2023_10_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EZAVREC");
                    put("VEZ", "¡Te lo digo por última ___!");
                    put("ACRE", "Medida de superficie inglesa equivalente a 40 áreas");
                    put("VERAZ", "Dicho de algo: que se ajusta a la verdad o la realidad");
                    put("CEREZA", "Esta fruta es un sabor muy popular en las piruletas de caramelo");
                    put("CERVEZA", "Bebida protagonista del Oktoberfest que puede ser rubia, tostada, de trigo...");
                }
            });
            // Seven letters with O and L doubled; IDOLO needs the two O's, and CODILLO both pairs.
            put("2023_10_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LOCOILD");
                    put("IO", "Yo, en italiano");
                    put("LIO", "Coloquialmente: un embrollo o un enredo");
                    put("OCIO", "Tiempo libre para disfrutar de las actividades fuera del trabajo");
                    put("IDOLO", "Persona a la que se admira o se idolatra");
                    put("CODILLO", "Pieza de carne de cerdo asada que es la comida tradicional del Oktoberfest");
                }
            });
            // Six letters with R twice; BARRIL needs both.
            put("2023_10_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RAILRB");
                    put("IR", "Para venir, primero tienes que ___");
                    put("IBA", "Primera persona del pretérito imperfecto de indicativo de ir");
                    put("ABRIL", "El cuarto mes del año");
                    put("LIBRA", "Moneda de Reino Unido, y también un signo del zodíaco");
                    put("BARRIL", "El primer _____ de cerveza de cada Oktoberfest es abierto por el alcalde de Múnich");
                }
            });
            // Six letters with A twice; ARPA, RASPA and CARPAS use both.
            put("2023_10_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SARCAP");
                    put("AS", "Símbolo químico del arsénico");
                    put("PAR", "Contrario al número impar");
                    put("ARPA", "Instrumento de cuerda que se toca verticalmente con ambas manos");
                    put("RASPA", "Otra forma de llamar a la espina de un pescado");
                    put("CARPAS", "Grandes toldos que cubren el recinto donde se celebra el Oktoberfest");
                }
            });
            // Nine letters with R and A doubled; URRACA and CARRUAJES need both pairs. The answers
            // start at three letters.
            put("2023_10_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "UAJCERARS");
                    put("ACE", "___ Ventura, detctive de mascotas");
                    put("JACA", "Sinónimo de yegua");
                    put("RUECA", "Objeto con el que se pinchó la Bella Durmiente del cuento");
                    put("URRACA", "Ave a la que le fascinan los objetos brillantes");
                    put("CARRUAJES", "Más de 40 ________ de caballos participan en el desfile del Oktoberfest");
                }
            });
            // Six distinct letters; TRAJES spells them all.
            put("2023_10_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "JSTRAE");
                    put("AJ", "Interjección para expresar asco, disgusto o repugnancia");
                    put("AES", "El plural de la letra A");
                    put("REJA", "Conjunto de barrotes metálicos o de madera que se ponen en las ventanas");
                    put("RESTA", "Operación aritmética para averiguar la diferencia entre dos cosas");
                    put("TRAJES", "Los ______ femeninos tradicionales del Oktoberfest se llaman Dirndl");
                }
            });
            // Nine letters with A, H and C each doubled; CHACAL uses the A and C pairs, and
            // SALCHICHA all three pairs.
            put("2023_10_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AHCISCALH");
                    put("SIL", "Así llamas cariñosamente a tu amiga Silvia");
                    put("CLIC", "El sonido que hace el ratón del ordenador al pulsarlo");
                    put("ISAAC", "Nombre de Newton o Asimov");
                    put("CHACAL", "Mamífero de pelaje rojizo parecido al lobo que vive en Asia y África");
                    put("CLASICA", "La cultura de Grecia y Roma se considera _______");
                    put("SALCHICHA", "Las Bratwurst y las Weisswurst son muy populares en el Oktoberfest");
                }
            });
            // Ten letters with I, M and O each doubled; ORO needs two O's, and MARITIMO two I's
            // and two M's. The answers start at three letters and skip lengths four and nine.
            put("2023_10_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "IRMAOIMTNO");
                    put("ORO", "Metal que viene en lingotes");
                    put("ATOMO", "Parte más pequeña de la materia que tiene propiedades de un elemento químico");
                    put("ROMANO", "Perteneciente a Roma");
                    put("NOTARIO", "Funcionario que firma la escritura de una casa adquirida");
                    put("MARITIMO", "Perteneciente o relativo al mar");
                    put("MATRIMONIO", "El primer Oktoberfest celebró el _______ entre Luis I de Baviera y Teresa de Sajonia");
                }
            });
            // Thirteen letters, the largest pool in these maps, yet only six answers, with lengths
            // 3, 5, 7, 9, 10 and 13.
            put("2023_10_13", new LinkedHashMap<>() {
                {
                    // Thirteen chars, one more than the longest pool in any other month.
                    put("event_word_options", "INCAONALERNIT");
                    put("LEO", "El quinto signo del zodiaco");
                    put("CORAL", "En Australia está la mayor barrera de _____ del mundo");
                    put("LOTERIA", "Si juegas a ella, sin duda quieres que te toque");
                    put("ROCINANTE", "El caballo de Don Quijote");
                    put("TOLERANCIA", "Actitud de quien respeta las ideas de los demás aunque no coincidan con las suyas");
                    put("INTERNACIONAL", "El Oktoberfest es un festival __________, se celebra en todo el mundo");
                }
            });
            // Six letters with E twice; ERE, ETER and ARETE each need both E's, as does the full
            // six-letter anagram.
            put("2023_10_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ARSTEE");
                    put("SA", "Sociedad Anónima");
                    put("ERE", "Expediente de Regulación de Empleo");
                    put("ETER", "En la poesía, esfera aparente que rodea a la Tierra");
                    put("ARETE", "Pequeño aro de metal que llevan algunas personas en las orejas");
                    put("TERESA", "______ de Sajonia se casó con Luis I de Baviera en el primer Oktoberfest");
                }
            });
            // Ten letters with A twice; GRADUACION uses all ten. The answers start at three
            // letters, with lengths 3, 4, 6, 7, 8 and 10.
            put("2023_10_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CONDGIUARA");
                    put("GUA", "La mitad de una guagua");
                    put("AURA", "Halo que algunas personas dicen percibir alrededor de los seres vivos");
                    put("ARNICA", "La pomada de ______ es buena para las quemaduras en la piel");
                    put("GUARANI", "Moneda oficial de Paraguay");
                    put("CUADRIGA", "Carro tirado por cuatro caballos");
                    put("GRADUACION", "La cerveza servida en el Oktoberfest tiene una alta __________ ");
                }
            });
            // Seven letters with E twice; PRETZEL uses both E's and all seven letters.
            put("2023_10_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ERPELTZ");
                    put("PT", "Símbolo químico del platino");
                    put("TEZ", "Piel de la cara de una persona");
                    put("PREZ", "Honor o consideración que se gana con una acción gloriosa");
                    put("PEREZ", "Apellido que significa: hijo de Pedro");
                    put("PRETZEL", "Tipo de bollo horneado en forma de lazo que se come en el Oktoberfest");
                }
            });
            // Seven letters with A and L doubled; CELADA needs the A pair, and ALCALDE both pairs.
            put("2023_10_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EACLDAL");
                    put("AC", "La primera mitad de una banda de rock de alto voltaje");
                    put("ALCE", " Mamífero artiodáctilo que habita en los bosques nórdicos de todo el mundo");
                    put("CELDA", "Los presos y algunos religiosos viven en ella");
                    put("CELADA", "Engaño o fraude realizado con artificio y disimulo");
                    put("ALCALDE", "El _______ de Múnich abre el primer barril de cerveza del Oktoberfest");
                }
            });
            // Nine letters with R and T doubled; BURRA and TURBAR need the two R's, and BRATWURST
            // both pairs.
            put("2023_10_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SRAWBTURT");
                    put("RT", "Abreviatura de retuit");
                    put("BUS", "Brevemente, un autobús");
                    put("TUBA", "Instrumento de viento metal con un sonido potente y muy grave");
                    put("BURRA", "La hembra del burro");
                    put("TURBAR", "Enturbiar y ofuscar");
                    put("BRATWURST", "Durante el Oktoberfest se consumen más de 5.000 kilos de estas salchichas");
                }
            });
            // Ten letters with E and T doubled; TINTE needs the two T's, and VESTIMENTA every
            // letter.
            put("2023_10_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EVMTAINETS");
                    put("EME", "Decimotercera letra del abecedario");
                    put("VENA", "Cada uno de los vasos por donde retorna la sangre al corazón");
                    put("TINTE", "Se utiliza para darle color a la ropa y también al pelo");
                    put("ENVASE", "Recipiente en el que se conservan y transportan algunos alimentos");
                    put("TENISTA", "Lo son Rafael Nadal o Federer");
                    put("VESTIMENTA", "La _________ masculina del Oktoberfest se llama Lederhosen");
                }
            });
            put("2023_10_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NCRPIPEI");
                    put("CN", "Cartoon Network");
                    put("PIN", "El código que metes para desbloquear el móvil");
                    put("CIEN", "Una centena");
                    put("CRIEN", "Segunda persona del plural del imperativo del verbo criar ");
                    put("REPIPI", "Coloquialmente, alguien repelente y pedante");
                    put("PRINCIPE", "El _______ Luis I de Baviera se casó en el primer Oktoberfest");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 1st to the 20th.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> novemberPuzzles = new LinkedHashMap<>() {
        {
            // Eight distinct letters; the third day in these maps whose longest answer is
            // OFRENDAS. The answers start at three letters (RED).
            put("2023_11_01", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AERDFSON");
                    put("RED", "Malla utilizada para pescar");
                    put("FADO", "Composición musical tradicional de Portugal");
                    put("DONAR", "Dar algo de manera altruista, sin esperar nada a cambio");
                    put("FRESON", "Una fresa realmente grande");
                    put("SENADOR", "Miembro del Senado");
                    put("OFRENDAS", "El Día de Muertos tuvo su origen en las _______ funerarias del pueblo Teotihuacán");
                }
            });
            // Six letters with L twice; the LLUVIA set again, after the July and September days.
            put("2023_11_02", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AULVLI");
                    put("UV", "Rayos ultravioleta");
                    put("UVA", "Fruto con el que se fabrica el vino");
                    put("LILA", "Flor de color morado");
                    put("VILLA", "Población con algunos privilegios que se distingue de las aldeas");
                    put("LLUVIA", "Tlalocan era para los Aztecas el paraíso de Tláloc, dios de la _____");
                }
            });
            put("2023_11_03", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LIOIVBA");
                    put("OIL", "Aceite, en inglés");
                    put("OVAL", "Con forma ovalada");
                    put("VIOLA", "Instrumento musical de cuerda, como un violín pero más grande");
                    put("ALIVIO", "Sensación de tranquilidad tras resolver una preocupación");
                    put("BOLIVIA", "Además de en México, el Día de Muertos también se celebra en países como ______");
                }
            });
            put("2023_11_04", new LinkedHashMap<>() {
                {
                    put("event_word_options", "PINIOAORMT");
                    put("RON", "Bebida alcohólica del mojito cubano");
                    put("PITA", "El pan de ____ es tradicional de la gastronomía asiática");
                    put("PARTO", "Acción de parir o dar a luz");
                    put("TIMPANO", "Membrana que separa el oído interno del externo");
                    put("IMPRONTA", "Marca o huella que una cosa deja en otra");
                    put("PATRIMONIO", "El Día de Muertos fue declarado ________ Cultural de la Humanidad en México");
                }
            });
            // Eight letters with S and A doubled; OASIS and PARAISOS need both S's.
            put("2023_11_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "PSORAISA");
                    put("SRI", "___ Lanka, país asiático al sur de la India");
                    put("ROSA", "Flor que se suele asociar al amor");
                    put("OASIS", "Lugar en medio del desierto con vegetación y manantiales");
                    put("RAPOSA", "Hembra del zorro originario de los países glaciales");
                    put("PARAISOS", "Para el pueblo teotihuacano existían 4 _______ distintos según la edad del difunto");
                }
            });
            // Six distinct letters; CUATRO spells all six.
            put("2023_11_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ATUOCR");
                    put("UR", "Antigua ciudad del sur de Mesopotamia");
                    put("RUA", "Una calle, en Brasil");
                    put("CARO", "Algo que no es barato, que cuesta bastante dinero");
                    put("TURCO", "Nativo de Turquía");
                    put("CUATRO", "Para los Aztecas también existían ____ destinos distintos según la forma de morir");
                }
            });
            // Six letters with A twice; AZTECA needs both. Four answers with lengths 2, 3, 4 and
            // 6.
            put("2023_11_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CAZAET");
                    put("CA", "Abreviatura de California");
                    put("TAC", "En medicina: Tomografía Axial Computerizada");
                    put("ZETA", "La última del abecedario latino");
                    put("AZTECA", "Omeyocán era el paraíso del sol ______, a donde llegaban los muertos en combate");
                }
            });
            // Seven distinct letters; MUERTOS uses all seven.
            put("2023_11_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "EMTORUS");
                    put("TR", "Dominio web de Turquía");
                    put("UES", "Varias unidades de la letra U");
                    put("MOTE", "Apodo o apelativo");
                    put("MORSE", "Un conocido código de mensajes basado en puntos y rayas");
                    put("MUERTOS", "Los ______ que iban al Omeyocán azteca volvían al mundo tras 4 años, convertidos en bellas aves");
                }
            });
            // Seven letters with A twice; ANA and NATURAL both need the pair.
            put("2023_11_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LNARUTA");
                    put("ANA", "Nombre de mujer muy común");
                    put("LATA", "Recipiente que puede ser de cerveza, de refresco, etc.");
                    put("ALTAR", "El _____ del Día de Muertos puede tener 2, 3 o 7 niveles");
                    put("ALTURA", "Distancia vertical de un cuerpo respecto a un nivel de referencia");
                    put("NATURAL", "Mictlán era el destino Azteca para quienes morían de forma ______");
                }
            });
            // Five distinct letters, the same set as a July day ending in ARBOL.
            put("2023_11_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LAORB");
                    put("BR", "Símbolo químico del bromo");
                    put("BOA", "La ___ Constrictor es una serpiente");
                    put("ORAL", "Relativo a la voz");
                    put("ARBOL", "En la cultura Nahua se realizaban ofrendas al _____ funerario llamado Xócotl");
                }
            });
            // Six letters with A twice; CARA, CAZAR and AZUCAR each use both.
            put("2023_11_11", new LinkedHashMap<>() {
                {
                    put("event_word_options", "UCZARA");
                    put("CZ", "Dominio web de la República Checa");
                    put("ZAR", "Antiguo mandatario ruso");
                    put("CARA", "En una moneda, la parte contraria a la cruz");
                    put("CAZAR", "Practicar la caza");
                    put("AZUCAR", "Las calaveritas de _______ son un dulce típico del Día de Muertos mexicano");
                }
            });
            // Nine letters with E twice; PESETA and PARIENTES each use both E's.
            put("2023_11_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "PSTNIERAE");
                    put("PEA", "Guisante, en inglés");
                    put("RENE", "____ Descartes fue el padre de la filosofía moderna");
                    put("TENIS", "Rafa Nadal o Roger Federer son dos grandes de este deporte");
                    put("PESETA", "Moneda de España antes de la llegada del Euro");
                    put("TRASPIE", "Resbalón o tropezón al caminar");
                    put("PARIENTES", "La vara del tejocote sirve para que los difuntos se abran paso al visitar a sus _______");
                }
            });
            // Ten letters with E and O doubled; OLEO needs the two O's, PETREO the two E's, and
            // TERCIOPELO both pairs.
            put("2023_11_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TEOCLRIPEO");
                    put("POR", "Operador matemático de multiplicación");
                    put("OLEO", "Técnica de pintura que utiliza pigmentos con aceites");
                    put("CLORO", "Elemento cuyo símbolo químico es Cl");
                    put("PETREO", "Hecho de piedra o de roca");
                    put("POETICO", "Relativo a la poesía o expresado con belleza");
                    put("TERCIOPELO", "En el Día de Muertos las tumbas se decoran con flores como la Cempasúchitl o la flor de ________");
                }
            });
            // Nine distinct letters; lengths 3, 4, 5, 6, 7 and 9, ending with COLGANTES.
            put("2023_11_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "TCNGOSLAE");
                    put("TEN", "Número diez, en inglés");
                    put("SECO", "Que no está mojado");
                    put("ANGEL", "Si la vida te sonríe, te suelen decir que tienes uno de la guarda");
                    put("GALEON", "Antiguo barco de guerra o mercante con grandes velas, similar a la galera");
                    put("ESTANCO", "Tienda donde se venden sellos, tabaco y cerillas, entre otras cosas");
                    put("COLGANTES", "Las Huentles son ofrendas _______ del Día de Muertos en el poblado de Coatetelco");
                }
            });
            // Eight letters with L twice; PULLA, CELULA and PELICULA use both.
            put("2023_11_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LCPELIUA");
                    put("PIE", "Sobre dos de ellos te apoyas para caminar");
                    put("CLIP", "Utensilio hecho con un trozo de alambre que sirve para sujetar papeles");
                    put("PULLA", " Expresión aguda y picante dicha con prontitud");
                    put("CELULA", "Unidad fundamental de los organismos vivos capaz de reproducirse");
                    put("PELICULA", "La _______ Coco (2017) de los estudios Pixar transcurre durante el Día de Muertos");
                }
            });
            // Six distinct letters; PICADO spells all six.
            put("2023_11_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "DOICPA");
                    put("PI", "El número más famoso");
                    put("DIO", "Ronnie James ___, uno de los mejores cantantes de rock");
                    put("COPA", "Puede ser de vino, de fútbol...");
                    put("ACIDO", "Que tiene sabor agrio, como el limón");
                    put("PICADO", "La artesanía mexicana del papel _____ se usa para hacer figuras de esqueletos o calaveritas");
                }
            });
            // Six letters with O twice; ORO and MORADO use both.
            put("2023_11_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OARMDO");
                    put("DO", "Nota musical");
                    put("ORO", "Metal del que está hecha la medalla del primer puesto");
                    put("AMOR", "Lo sientes cuando tienes mariposas en el estómago");
                    put("MORADO", "Los cirios de color ______ son un símbolo de duelo en el Día de Muertos");
                }
            });
            put("2023_11_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "LEIRARSAIT");
                    put("SER", "Junto a Estar y Parecer, forman los verbos copulativos");
                    put("ISLA", "Porción de tierra completamente rodeada por el mar");
                    put("ASTRAL", "Relativo a los astros");
                    put("ARTERIA", "Vasos que llevan la sangre desde el corazón al resto del cuerpo");
                    put("RESALTAR", "Destacar algo haciéndolo notar");
                    put("LITERARIAS", "Las calaveras ______ son epitafios de humor donde la muerte bromea con personajes reales");
                }
            });
            // Six distinct letters; MUERTO uses all six and is the singular of an earlier answer
            // in this month.
            put("2023_11_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "REUOTM");
                    put("MU", "Letra griega correspondiente a la M");
                    put("URO", "El ___gallo tiene un plumaje negruzco y gris");
                    put("EURO", "Moneda de la mayoría de países europeos");
                    put("METRO", "Tren eléctrico subterráneo de las grandes ciudades");
                    put("MUERTO", "El pan de _____ es un dulce mexicano típicamente decorado con dos huesitos cruzados");
                }
            });
            // Eight letters with A four times; CALABAZA needs all four, and ALZABA three.
            put("2023_11_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AZALCABA");
                    put("AL", "__ Pacino, conocido actor");
                    put("ALA", "Normalmente se necesitan dos para poder volar");
                    put("LACA", "Sustancia líquida e incolora que se emplea para fijar el peinado");
                    put("CABAL", "Que es razonable y sensato");
                    put("ALZABA", "La actriz ______ la voz para ser escuchada en todo el teatro, hasta las últimas filas");
                    put("CALABAZA", "La ________ en tacha es un plato muy popular en el Día de Muertos");
                }
            });
        }
    };

    /**
     * Twenty consecutive day keys, the 5th to the 24th; this is the last month the lookup
     * recognises.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String>> decemberPuzzles = new LinkedHashMap<>() {
        {
            // Six letters with A twice; RABANO uses both and all six letters.
            put("2023_12_05", new LinkedHashMap<>() {
                {
                    put("event_word_options", "OANABR");
                    put("RA", "Dios del sol egipcio");
                    put("BAO", "Pan relleno cocido al vapor, tradicional de la cocina china");
                    put("NABO", "Otra forma de llamar al rábano de antes");
                    put("BARON", "Miembro de la nobleza que tiene menos categoría que el vizconde");
                    put("RABANO", "El 23 de diciembre se celebra en Oaxaca (México) una fiesta con este vegetal como protagonista");
                }
            });
            // Six distinct letters; ESCOBA spells them all.
            put("2023_12_06", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AOSBCE");
                    put("CO", "Monóxido de carbono");
                    put("OCA", "Ganso doméstico");
                    put("COSE", "Lo que hace la costurera");
                    put("BECAS", "Subvenciones para estudiar o investigar");
                    put("ESCOBA", "En Noruega, este utensilio de limpieza se esconde en Nochebuena para que las brujas no se lo lleven");
                }
            });
            // Seven letters with O twice; MONDO, IDONEO and DEMONIO use both.
            put("2023_12_07", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ODNMIEO");
                    put("DO", "Dar el __ de pecho significa realizar un esfuerzo extremo para alcanzar una meta");
                    put("NEO", "Prefijo que significa nuevo o reciente");
                    put("NIDO", "La casa de los pájaros");
                    put("MONDO", "Que no tiene cosas añadidas");
                    put("IDONEO", "Adecuado y apropiado para algo");
                    put("DEMONIO", "En los países alpinos, el _______ navideño Krampus castiga a los niños malos");
                }
            });
            // Nine letters with C, E and H each doubled; HECHICERA needs all three pairs, and
            // CARECE two C's and two E's.
            put("2023_12_08", new LinkedHashMap<>() {
                {
                    put("event_word_options", "CEIAHERCH");
                    put("CE", "Tercera letra del alfabeto");
                    put("CHA", "Repetido tres veces es un baile de salón");
                    put("CHIA", "Semilla comestible de la salvia");
                    put("ERICE", "Víctor _____ dirigió El Espíritu de la Colmena");
                    put("CARECE", "Tercera persona del singular del presente de carecer");
                    put("HECHICERA", "En italia, la _________ Befana reparte dulces y carbón en la noche del 5 de enero");
                }
            });
            // Eight distinct letters; HOGUERAS uses all of them, with answers starting at three
            // letters.
            put("2023_12_09", new LinkedHashMap<>() {
                {
                    put("event_word_options", "GORUAHES");
                    put("GAS", "No es líquido ni sólido, pero puede ser noble o natural");
                    put("HUSO", "Cada una de las 24 áreas en que se divide la Tierra y que siguen la misma definición de tiempo");
                    put("ORUGA", "Larva de la mariposa");
                    put("AGUERO", "Presagio o señal de cosa futura");
                    put("HOGUERAS", "En Guatemala las encienden delante de todas las casas para espantar a los malos espíritus");
                }
            });
            // Six letters with A twice; the same set as a May day, ending again in PLAYAS.
            put("2023_12_10", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ALYAPS");
                    put("YA", "¡Basta __! - espetó ella");
                    put("PAL", "Sigla de codificación para la transmisión de señales de TV analógica");
                    put("ASPA", "La tiene el ventilador y el molino");
                    put("SALPA", "Una difícil: pez también conocido como Salema");
                    put("PLAYAS", "En Australia es típico celebrar la navidad en las ______");
                }
            });
            // Nine letters with three A's, one of them paired with Ñ; TELARAÑAS keeps the Ñ in its
            // key, so keys are not limited to the letters A to Z.
            put("2023_12_11", new LinkedHashMap<>() {
                {
                    // Ñ is a single char in Java, so counting or indexing this string by char
                    // still gives nine letters.
                    put("event_word_options", "ALRTSÑAEA");
                    put("SEA", "El mar inglés");
                    put("LATA", "Puede ser de cerveza o de refresco, por ejemplo");
                    put("TAREA", "Trabajo que se encarga a los alumnos");
                    put("LASTRE", "Peso que se utiliza en las embarcaciones y los globos aerostáticos");
                    put("ASALTAR", "Acometer impetuosamente una fortaleza para entrar en ella");
                    put("TELARAÑAS", "En Ucrania es señal de buena fortuna decorar el árbol navideño con arañas y sus _________");
                }
            });
            // Five distinct letters; FRITO uses them all.
            put("2023_12_12", new LinkedHashMap<>() {
                {
                    put("event_word_options", "RTIFO");
                    put("FR", "Dominio web de Francia");
                    put("TIO", "El hermano de uno de tus padres");
                    put("RITO", "Costumbre o acto que se repite siempre de forma invariable");
                    put("FRITO", "El pollo _____ es un plato típico del día de navidad en algunos hogares de Japón");
                }
            });
            // Five letters with A twice; ARCA and CARPA need both.
            put("2023_12_13", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ARACP");
                    put("AR", "Símbolo químico del argón");
                    put("CAR", "En inglés, coche");
                    put("ARCA", "La de Indiana Jones estaba perdida");
                    put("CARPA", "En Polonia es tradición mantener vivo este pez en agua antes de cocinarlo en Navidad");
                }
            });
            // Five letters with A twice; SAUNA needs both and uses the whole pool.
            put("2023_12_14", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ANAUS");
                    put("SU", "Suyo");
                    put("SAN", "En japonés, sufijo que se utiliza después del nombre en señal de respeto");
                    put("NASA", "Sigla de la National Aeronautics and Space Administration");
                    put("SAUNA", "Baño de vapor al que acuden las familias finlandesas en Nochebuena");
                }
            });
            // Six letters with O twice; ORCO and CORONA need both.
            put("2023_12_15", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AROCNO");
                    put("NO", "Adverbio de negación");
                    put("ANO", "Donde termina el intestino");
                    put("ORCO", "En El Señor de los Anillos, habitaban en Mordor");
                    put("CROAN", "Lo hacen las ranas");
                    put("CORONA", "Las llevan los reyes, las reinas y -hechas de papel- también los ingleses en Nochebuena");
                }
            });
            put("2023_12_16", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ATIESFIRILCA");
                    put("SET", "Juego, ___ y partido");
                    put("CELTA", "Pueblo indoeuropeo de la Edad de Hierro que ocupó la Europa occidental");
                    put("ASTRAL", "Relativo a los astros");
                    put("ESCALFAR", "Cuajar un huevo echándolo sin cáscara en agua hirviendo");
                    put("FACILITEIS", "Segunda persona del plural del presente de subjuntivo de facilitar");
                    put("ARTIFICIALES", "Así son los fuegos que se lanzan en Argentina tras la cena de Nochebuena");
                }
            });
            // Five letters with E twice; ENERO needs both.
            put("2023_12_17", new LinkedHashMap<>() {
                {
                    put("event_word_options", "NEOER");
                    put("NE", "Símbolo químico del neón");
                    put("RON", "Licor con el que se hace el ponche de huevo");
                    put("RENO", "Animal tradicional navideño, como Rudolph");
                    put("ENERO", "Regidos por el calendario Juliano, el día 7 de este mes se celebra la navidad en Ucrania");
                }
            });
            // Five distinct letters; MAGOS spells all five.
            put("2023_12_18", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SMGOA");
                    put("MA", "Media mamá");
                    put("MAS", "Signo matemático de suma");
                    put("GAMO", "Mamífero cérvido de pelaje pardo rojizo que habita en el sur de Europa");
                    put("MAGOS", "Son los reyes que en España llevan regalos a los niños en la madrugada del 6 de enero");
                }
            });
            // Nine letters with N twice; LINTERNAS needs both. The answers start at three letters.
            put("2023_12_19", new LinkedHashMap<>() {
                {
                    put("event_word_options", "SNALENIRT");
                    put("SRI", "___ Lanka es un país del sur de Asia");
                    put("ARTE", "Se expone en los museos");
                    put("LATIR", "Lo que hace el corazón");
                    put("SERIAL", "Obra radiofónica o televisiva que se difunde en emisiones sucesivas");
                    put("ASENTIR", "Decir que sí con la cabeza");
                    put("LINTERNAS", "En India es tradición colgar grandes _________ con forma de estrella en la entrada de las casas");
                }
            });
            put("2023_12_20", new LinkedHashMap<>() {
                {
                    put("event_word_options", "AVLINCIOLSC");
                    put("CACO", "Coloquialmente, ladrón");
                    put("VOCAL", "Letra que no es una consonante");
                    put("OLIVIA", "Así se llama la novia de Popeye");
                    put("VILLANO", "El malo de la película");
                    put("COCINILLA", "Una cocina pequeña");
                    put("VILLANCICOS", "Cantar estas canciones es una de las principales costumbres navideñas en Rumanía");
                }
            });
            // Eight distinct letters; ADVIENTO uses all eight.
            put("2023_12_21", new LinkedHashMap<>() {
                {
                    put("event_word_options", "VEANTODI");
                    put("TEN", "Diez, en inglés");
                    put("INDO", "Gran río asiático que discurre por Pakistán");
                    put("VATIO", "Unidad de potencia eléctrica (W)");
                    put("VIENTO", "Aire en fuerte movimiento");
                    put("ADVIENTO", "En la religión cristiana, el calendario de ________ es una cuenta atrás hasta la Nochebuena");
                }
            });
            // Ten letters with L twice; MORCILLA and MERCADILLO need both L's.
            put("2023_12_22", new LinkedHashMap<>() {
                {
                    put("event_word_options", "MRILACDOEL");
                    put("DOM", "Abreviatura de domingo");
                    put("MOLE", "El ____ poblano es una especialidad de la cocina mexicana");
                    put("RACIMO", "Conjunto de uvas");
                    put("CALDERO", "Harry Potter utilizaba uno en clase de Pociones");
                    put("MORCILLA", "Alimento a base de tripa de cerdo, muy empleado en la gastronomía del norte de España");
                    put("MERCADILLO", "Los navideños, en los que se venden adornos y juguetes, son muy populares en Europa");
                }
            });
            // Five distinct letters; POEMA uses them all.
            put("2023_12_23", new LinkedHashMap<>() {
                {
                    put("event_word_options", "MEPOA");
                    put("AM", "En la radio, frecuencia de amplitud modulada");
                    put("AMO", "Dueño o poseedor de algo");
                    put("APEO", "Acción y efecto de apear");
                    put("POEMA", "Esta composición lírica se recita en Letonia antes de abrir los regalos de navidad");
                }
            });
            // Eight letters with A and L doubled; ALGA, ATLAS, ESTALLA and GALLETAS each use one
            // pair or both. This is the last day in the December map and in the catalogue.
            put("2023_12_24", new LinkedHashMap<>() {
                {
                    put("event_word_options", "ALAGTESL");
                    put("SEG", "Una abreviatura en un segundo");
                    put("ALGA", "La wakame y la nori son tipos de ____");
                    put("ATLAS", "Colección de mapas recogidos en forma de libro");
                    put("ESTALLA", "Lo que hace un globo de agua cuando lo lanzas");
                    put("GALLETAS", "Dulces tradicionales que los niños estadounidenses dejan, junto con leche, para Santa Claus");
                }
            });
        }
    };

}
