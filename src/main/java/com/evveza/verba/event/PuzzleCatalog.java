/*
 * Holds a fixed, in-memory set of Spanish word puzzles, grouped by month and handed out through
 * one shared object. Each month field maps a day key to that day's puzzle. Each puzzle maps answer
 * words to their clue text, plus one extra entry under the key event_word_options that holds a
 * string of scrambled letters. getInstance creates the single object on first use, and building it
 * runs every month field initializer; getPuzzlesByMonth then picks a month map by its key string.
 * LinkedHashMap keeps insertion order, so days and answers come back in the order they are written
 * here.
 */
package com.evveza.verba.event;

import java.util.LinkedHashMap;

/**
 * All puzzle data lives in instance fields rather than static ones, so nothing is built until the
 * single object is constructed, and the data is reachable only through that object's
 * getPuzzlesByMonth.
 */
public class PuzzleCatalog {

    /**
     * Null until the first getInstance call, then set once; every later call returns this same
     * object, so all callers share the same month maps.
     */
    private static PuzzleCatalog instance;

    /**
     * Private, so code outside this class cannot call new and must go through getInstance; the
     * field initializers below run as part of this constructor, before it returns.
     */
    private PuzzleCatalog() {
    }

    /**
     * Creates the object on first use and returns the stored reference afterwards, so only the
     * first caller pays for building the nine filled month maps and their day maps.
     */
    public static PuzzleCatalog getInstance() {
        // True only until the first call has stored an object; after that the branch is skipped.
        if (instance == null) {
            // Constructing here also runs every month field initializer, so this one line builds
            // all day maps in this class.
            instance = new PuzzleCatalog();
        }
        // Always the same reference after the first call, which is why maps obtained through
        // getPuzzlesByMonth are shared by every caller.
        return instance;
    }

    /**
     * Built with double-brace initialization: each new LinkedHashMap<>() {{ ... }} is an anonymous
     * subclass whose instance initializer runs the put calls. Outer keys are day strings in year,
     * month, day form joined by underscores, and the key that getPuzzlesByMonth expects has the
     * same form without the day, so every key here starts with the month key that selects this
     * map. final fixes the reference only; the map contents can still be changed through put or
     * remove.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> january = new LinkedHashMap<>() {{
        // Eight option letters, all different, and the longest answer IMPRENTA uses each exactly
        // once; IRA, MINA, TRENA, ERMITA and MENTIRA each take a subset. The keys run from 3 to 8
        // letters, one per length, so iterating this day map yields the options entry first and
        // then the words shortest first.
        put("2024_01_07", new LinkedHashMap<>() {{
            // The letter set shares this map with the answers and is told apart only by this fixed
            // key, so code that walks the entries as word and clue pairs has to skip it. In every
            // day of this month it is the first put, and so the first entry iterated.
            put("event_word_options", "MTIEARPN");
            put("IRA", "Hijos de la ___ es un libro de Dámaso Alonso");
            put("MINA", "Un sinónimo de la palabra Mujer");
            put("TRENA", "Coloquialmente, la cárcel");
            put("ERMITA", "Iglesia de tamaño reducido");
            put("MENTIRA", "Cuando Pinocho (Disney) las contaba, le crecía la nariz");
            put("IMPRENTA", "Johannes Gutenberg inventó la ________ en el año 1440");
        }});
        put("2024_01_08", new LinkedHashMap<>() {{
            put("event_word_options", "AELICIPNIN");
            put("CIEN", "Una de matemáticas: diez veces diez");
            put("CELIA", "Nombre de la cantante de salsa cubana con apellido Cruz");
            put("PINCEL", "La herramienta de Frida Kahlo, Dalí y van Gogh");
            put("INICIAL", "La primera letra de un nombre");
            put("PLANICIE", "Un terreno muy llano");
            put("PENICILINA", "Alexander Fleming la descubrió en 1928");
        }});
        // Only four answers here. BOMBILLA needs two B and two L, and the options O, L, B, I, L,
        // M, A, B supply exactly that; MILLA draws on the same pair of L.
        put("2024_01_09", new LinkedHashMap<>() {{
            put("event_word_options", "OLBILMAB");
            put("MIA", "Mamma ___ es una de las canciones más populares de la banda sueca ABBA");
            put("LIMA", "Capital de Perú");
            put("MILLA", "Distancia que equivale a 1,6 kilómetros");
            put("BOMBILLA", "En 1880 Thomas Edison creó la primera _______ comercializable con 600 horas de vida");
        }});
        // Five letters with P twice, matching PAPEL. The shortest answer, EA, has just two
        // letters, so answers in this data are not all three letters or longer.
        put("2024_01_10", new LinkedHashMap<>() {{
            put("event_word_options", "EPLPA");
            put("EA", "Interjeción que, usada repetidamente, hace dormir a los bebés");
            put("PAL", "Sistema de codificación para la transmisión de señales de televisión analógica en color");
            put("PALE", "Plataforma de tablas para almacenar y transportar mercancías");
            put("PAPEL", "Ts'ai Lun lo creó en China en el 105 d.C. utilizando tela usada, corteza de árbol y redes de pesca");
        }});
        // Ten letters with E and O twice each; TELESCOPIO spends them all, and OLEO alone takes
        // both O, showing that a shorter answer can use up a repeated letter.
        put("2024_01_11", new LinkedHashMap<>() {{
            put("event_word_options", "ESTOPIOLEC");
            put("OLEO", "Un tipo de pintura");
            put("SIETE", "Número de maravillas que se consideran en el mundo antiguo");
            put("ESTILO", "Una persona que viste bien tiene mucho de esto");
            put("COLISEO", "El más famoso es el de Roma, que también se conoce como Anfiteatro Flavio");
            put("TELESCOPIO", "En 1609 Galileo Galilei inventó este instrumento para observar los astros");
        }});
        // CAOBA and ABACO are both five-letter rearrangements of OACBA (A twice), so two keys tie
        // for the longest. With equal lengths, only the written order puts CAOBA before ABACO
        // during iteration.
        put("2024_01_12", new LinkedHashMap<>() {{
            put("event_word_options", "OACBA");
            put("CO", "Medio coco");
            put("OCA", "Ganso doméstico");
            put("CABO", "Accidente geográfico, como el de Hornos o el de Buena Esperanza");
            put("CAOBA", "Madera de color rojizo muy apreciada por su calidad");
            put("ABACO", "Este instrumento de cálculo fue ideado en hace más de 5.000 años en China");
        }});
        // Nine letters with E twice; TELEGRAFO uses all nine and FEROE needs both E. Lengths run
        // 3, 4, 5, 6, 7, 9, with no eight-letter word.
        put("2024_01_13", new LinkedHashMap<>() {{
            put("event_word_options", "REAFOTLEG");
            put("OLA", "La del mar se escribe sin H");
            put("ELFO", "Légolas, en El Señor de los Anillos, era uno de ellos");
            put("FEROE", "Archipiélago danés que está entre Islandia y Noruega");
            put("REGATE", "El ______ de Leo Messi se considera uno de los mejores del mundo");
            put("FLORETE", "Espada que se usa en esgrima");
            put("TELEGRAFO", "El _________ fue un invento de Samuel Morse en 1836");
        }});
        // Seven letters with A three times; PALANCA and ALPACA both use all three A, while PAN
        // needs one and PANAL two.
        put("2024_01_14", new LinkedHashMap<>() {{
            put("event_word_options", "LANAPAC");
            put("LA", "Abreviatura de Los Ángeles");
            put("PAN", "Masa de harina, levadura y agua cocida en un horno");
            put("ANCA", "Una pata de la rana");
            put("PANAL", "Estructuta donde las abejas depositan la miel");
            put("ALPACA", "Mamífero parecido a la llama");
            put("PALANCA", "Surgida en la prehistoria, la _______ es una máquina simple del tercer milenio a.C.");
        }});
        // Seven letters with U twice, matching BRUJULA; BAR, BAUL and BURLA each need at most one
        // U.
        put("2024_01_15", new LinkedHashMap<>() {{
            put("event_word_options", "RLUJBUA");
            put("LU", "Media luna");
            put("BAR", "Lugar donde estaba clavado el cantante de Maná");
            put("BAUL", "Arcón que sirve para guardar cosas");
            put("BURLA", "Palabra con la que se intenta poner en ridículo a alguien");
            put("BRUJULA", "Invento del siglo XI que permite orientarse señalando el norte magnético terrestre");
        }});
        // Eight letters: T and E twice each, plus A, N, X and S. SEXTANTE uses them all, TEST
        // needs both T, and SETENTA needs both T and both E.
        put("2024_01_16", new LinkedHashMap<>() {{
            put("event_word_options", "TAENETXS");
            put("ET", "En latín, es la conjunción Y");
            put("SET", "En tenis se necesitan ganar seis juegos para ganar uno de éstos");
            put("TEST", "Examen donde hay que elegir la respuesta correcta entre varias opciones");
            put("SATEN", "Tejido parecido al raso");
            put("SETENTA", "Múltiplo de siete y diez");
            put("SEXTANTE", "Este instrumento para la navegación marítima se inventó en el siglo XVIII");
        }});
        // The options hold A twice, which covers VACUNAS, ACUNAS, SAUNA and CANA; UV is the
        // two-letter answer.
        put("2024_01_17", new LinkedHashMap<>() {{
            put("event_word_options", "UASAVCN");
            put("UV", "Radiación ultravioleta");
            put("UVA", "En España se toman 12 de éstas para dar la bienvenida al nuevo año");
            put("CANA", "Un pelo blanco");
            put("SAUNA", "Recinto para tomar baños de vapor, muy popular en las regiones frías");
            put("ACUNAS", "Lo haces para que el bebé se duerma");
            put("VACUNAS", "El médico Edward Jenner es considerado el padre de las _______");
        }});
        // ARIDO and RADIO each rearrange all five letters of DRIAO, another tie for the longest
        // key; iteration follows the writing, so ARIDO comes first.
        put("2024_01_18", new LinkedHashMap<>() {{
            put("event_word_options", "DRIAO");
            put("DI", "Lady __ fue princesa de Gales");
            put("ODA", "Composición lírica que ensalza algo o a alguien");
            put("DORA", "Nombre de una popular exploradora de dibujos infantiles");
            put("ARIDO", "Terreno seco y estéril");
            put("RADIO", "En 1873 el físico Maxwell formuló la teoría de las ondas electromagnéticas, que son la base de la _____");
        }});
        // Seven letters with O twice, all used by POLVORA; PAVO, POLAR and POR each use one O.
        put("2024_01_19", new LinkedHashMap<>() {{
            put("event_word_options", "LOVAORP");
            put("LV", "Icono que puedes leer en un bolso de Louis Vuitton");
            put("POR", "Así se lee el símbolo de multiplicación");
            put("PAVO", "En Estados Unidos, se come en el día de Acción de Gracias");
            put("POLAR", "Círculo _____ antártico");
            put("POLVORA", "Esta mezcla explosiva fue descubierta en China en el siglo I a.C.");
        }});
        // Ten letters with O twice; COMBUSTION uses all of them, and the two-letter SN draws its S
        // and N from the same pool.
        put("2024_01_20", new LinkedHashMap<>() {{
            put("event_word_options", "OSIOTMCNBU");
            put("SN", "Símbolo químico del estaño");
            put("MUON", "En física, una partícula elemental inestable");
            put("TIMON", "Lo maneja el capitán para dirigir un barco");
            put("MUSICO", "Profesión de Silvio Rodríguez, por ejemplo");
            put("CUBISMO", "Movimiento artístico del que Picasso y Braque fueron precursores");
            put("COMBUSTION", "El motor de __________ interna tiene su origen en el siglo XIX");
        }});
        // Eight letters with E, N and T twice each, plus R and I. INTERNET needs every one; ENE
        // takes both E, and TITERE takes both T and both E.
        put("2024_01_21", new LinkedHashMap<>() {{
            put("event_word_options", "ERNTNTEI");
            put("RT", "Un retuit, antes de X");
            put("ENE", "Decimocuarta letra del abecedario");
            put("ETER", "En la poesía, esfera aparente que rodea a la Tierra");
            put("INTER", "El _____ de Miami o el de Milán son equipos de fútbol");
            put("TITERE", "Muñeco que se mueve con hilos");
            put("INTERNET", "La primera conexión a la red de ________ se produjo en 1969");
        }});
        // PAVOR and VAPOR both spell all five letters of AORVP, so they tie for the longest key;
        // VA and PRO come first because they were put first.
        put("2024_01_22", new LinkedHashMap<>() {{
            put("event_word_options", "AORVP");
            put("VA", "Media vaca");
            put("PRO", "Entre los jóvenes, persona que es muy buena en una actividad");
            put("PROA", "Parte delantera de una embarcación");
            put("PAVOR", "Tener miedo intenso con espanto o sobresalto");
            put("VAPOR", "La máquina de _____ fue inventada por James Watt en 1765, durante la Revolución Industrial");
        }});
        // Five distinct letters and four answers; AVION uses all five, and the shortest, AV, only
        // two.
        put("2024_01_23", new LinkedHashMap<>() {{
            put("event_word_options", "ANOVI");
            put("AV", "Abreviatura de avenida");
            put("VIA", "En medicina, cánula para introducir líquidos en el cuerpo");
            put("IVAN", "Nombre del futbolista chileno de apellido Zamorano");
            put("AVION", "En 1903, los hermanos Wright realizaron el primer vuelo a motor en un _____");
        }});
        // Seven distinct letters; NUCLEAR uses each once, and ULCERA leaves out N.
        put("2024_01_24", new LinkedHashMap<>() {{
            put("event_word_options", "RCNLUAE");
            put("CL", "Símbolo químico del cloro");
            put("UNA", "Artículo indefinido femenino singular");
            put("ARCE", "El sirope más famoso de Canadá");
            put("CRUEL", "Que se deleita en hacer sufrir o se complace en los padecimientos ajenos");
            put("ULCERA", "Lesión de los tejidos que cicatriza con dificultad");
            put("NUCLEAR", "La fisión _______ fue descubierta por Otto Hahn y Lise Meitner en 1938");
        }});
        // Eight letters with E and O twice; TELEFONO uses every one, while TEFLON takes one letter
        // from each pair.
        put("2024_01_25", new LinkedHashMap<>() {{
            put("event_word_options", "OELETNOF");
            put("ON", "Encendido");
            put("TON", "Alocadamente: sin ___ ni son");
            put("FETO", "Embrión de los mamíferos desde que se implanta en el útero hasta el momento del parto");
            put("LENTO", "El perezoso se mueve así");
            put("TEFLON", "Material muy resistente que recubre el fondo de las sartenes");
            put("TELEFONO", "En 1854, Antonio Meucci construyó el primer prototipo de este dispositivo de comunicaciones");
        }});
        // Seven distinct letters, each used once by MONTAJE; TJ, MAN, MATE, JAMON and TEJANO are
        // all subsets.
        put("2024_01_26", new LinkedHashMap<>() {{
            put("event_word_options", "TOJMEAN");
            put("TJ", "Tribunal de Justicia");
            put("MAN", "Un hombre inglés");
            put("MATE", "Infusión de hojas de yerba");
            put("JAMON", "La pata trasera del cerdo");
            put("TEJANO", "Otro nombre para el pantalón vaquero");
            put("MONTAJE", "La fabricación en serie fue un proceso revolucionario cuya base es la cadena de _______");
        }});
    }};

    /**
     * Same layout as the january field: twenty consecutive day keys, each with the options entry
     * put first. The blank lines inside the inner blocks have no effect on the data.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> february = new LinkedHashMap<>() {{
        // Eight letters with R and A twice each; RAGNAROK uses them all. ANGORA and AGORA each
        // need both A, and this day has no two-letter answer.
        put("2024_02_03", new LinkedHashMap<>() {{
            put("event_word_options", "RARAOKGN");
            put("KAN", "En a antigüedad, así se llamaba al líder de las hordas del imperio mongol");
            put("KONG", "King ____, el simio más famoso del cine");
            put("AGORA", "Plaza central de las antiguas ciudades griegas");
            put("ANGORA", "Raza de gato doméstico originaria de la región de Anatolia (Turquía)");
            put("RAGNAROK", "En la mitología nórdica, así se llamaba la batalla del fin del mundo");

        }});
        // Eight letters with O twice; POSEIDON uses all eight, and SODIO needs both O.
        put("2024_02_04", new LinkedHashMap<>() {{
            put("event_word_options", "SPDONIEO");
            put("SON", "Compay Segundo fue un popular músico del ___ cubano");
            put("OSEO", "Relativo a los huesos");
            put("SODIO", "La sal común se conoce químicamente como cloruro de _____");
            put("PIENSO", "Una conocida cita de Descartes: _____, luego existo");
            put("POSEIDON", "En la mitología griega, el dios de los mares y también de los terremotos");

        }});
        // Seven distinct letters; MINERVA uses each once, ENVIAR drops M, and IV is the two-letter
        // entry.
        put("2024_02_05", new LinkedHashMap<>() {{
            put("event_word_options", "EIANMVR");
            put("IV", "El cuatro romano");
            put("MIA", "No es tuya, sino ___");
            put("EMIR", "Mandatario de los Emiratos Árabes");
            put("REINA", "En la baraja de póker, puede ser de corazones, de picas, de diamantes...");
            put("ENVIAR", "Sinónimo de remitir, mandar, expedir");
            put("MINERVA", "Para los romanos, diosa de las artes, la sabiduría y la guerra justa");


        }});
        put("2024_02_06", new LinkedHashMap<>() {{
            put("event_word_options", "MAIULNIR");
            put("RUA", "En Brasil, una calle");
            put("RUNA", "Caracter utilizado en la antigua escritura nórdica y vikinga");
            put("LUNAR", "Relativo a la luna");
            put("MILIAR", "Que tiene el tamaño o la forma de un grano de mijo");
            put("ILUMINAR", "En la cultura mexica, Tezcatlipoca fue el primer sol en _______ el mundo");


        }});
        // Six distinct letters, all taken by ANUBIS; IBAN and ANIS tie at four letters and keep
        // their written order.
        put("2024_02_07", new LinkedHashMap<>() {{
            put("event_word_options", "IAUNSB");
            put("BI", "Prefijo que indica duplicidad");
            put("SAN", "Tratamiento de santo");
            put("IBAN", "Código internacional de una cuenta bancaria");
            put("ANIS", "Hierba con la que se preparan licores típicmente dulces");
            put("ANUBIS", "Representado como un chacal, era el señor de las necrópolis en el Antiguo Egipto");


        }});
        // Ten letters with N twice; INFRAMUNDO, INUNDAR and ANDINO each need both N. The shortest
        // answer is URNA, with four letters.
        put("2024_02_08", new LinkedHashMap<>() {{
            put("event_word_options", "ROFUAMINDN");
            put("URNA", "Recipiente donde se depositan las papeletas de una votación");
            put("RAUDO", "Dicho de algo realmente veloz, muy rápido");
            put("ANDINO", "Relativo o perteneciente a la cordillera de Los Andes");
            put("INUNDAR", "Dicho del agua: Cubrir un lugar determinado o un territorio");
            put("INFRAMUNDO", "En la mitología maya, Xibalbá era el _______ habitado por los señores de la muerte");



        }});
        put("2024_02_09", new LinkedHashMap<>() {{
            put("event_word_options", "AIRVQSIULA");
            put("RUS", "Antiguo imperio que habitaba en las estepas de Rusia");
            put("VALS", "Baile de origen Alemán con movimiento giratorio y compás ternario");
            put("VIRIL", "Propio del varón o que posee características atribuidas a él");
            put("VISUAL", "Relativo al sentido de la vista");
            put("ALIVIAR", "Calmar un dolor o un padecimiento");
            put("VALQUIRIAS", "Mujeres divinas que elegían a los héroes caídos en batalla para llevarles al Valhalla");


        }});
        // Nine letters with E three times; PERSEFONE needs all three, FORENSE two.
        put("2024_02_10", new LinkedHashMap<>() {{
            put("event_word_options", "ESFEPOERN");
            put("FER", "Una forma de llamar a tu amigo Fernando");
            put("PEON", "Pieza rasa del ajedrez");
            put("PROFE", "Así llaman los alumnos a su profesor o profesora");
            put("FORENSE", "Médico que realiza autopsias");
            put("PERSEFONE", "Diosa hija de Zeus y Deméter que fue raptada por Hades, convirtiéndose en reina del Inframundo");

        }});
        // Six letters with O twice; ROMULO uses all six. RULO and LORO tie at four letters, and
        // LORO also needs both O.
        put("2024_02_11", new LinkedHashMap<>() {{
            put("event_word_options", "OMLROU");
            put("MR", "Tratamiento de señor, en inglés");
            put("ORO", "Se dice que El Dorado estaba repleto de este mineral");
            put("RULO", "El ____ de cabra es un queso muy empleado en la cocina mediterránea");
            put("LORO", "Ave que puede aprender a hablar");
            put("ROMULO", "Hermano gemelo de Remo junto al que fundó Roma, capital del Imperio Romano");

        }});
        // Nine letters with E three times; SERPIENTE and PRESENTE each need all three E, so the
        // eight-letter answer leaves out only I.
        put("2024_02_12", new LinkedHashMap<>() {{
            put("event_word_options", "TRENPESEI");
            put("SER", "Los verbos copulativos son: ___, estar y parecer");
            put("SIEN", "Parte lateral de la cabeza");
            put("PEINE", "Utensilio para acicalarse el pelo");
            put("ESTIRPE", "Ascendencia o linaje de una persona");
            put("PRESENTE", "Que no es pasado ni futuro");
            put("SERPIENTE", "Conocido como la _________ Emplumada, Quetzalcóatl es el principal dios del panteón mexica");

        }});
        // Eight letters with G twice; GIGANTES and GIGA both need the two G.
        put("2024_02_13", new LinkedHashMap<>() {{
            put("event_word_options", "GTANIESG");
            put("IG", "Instagram, brevemente");
            put("SEG", "Una abreviatura en un segundo");
            put("GIGA", "Baile antiguo que se ejecutaba en compás de seis por ocho, con aire acelerado");
            put("GANTE", "Bella ciudad de Bélgica, capital de la provincia de Flandes oriental");
            put("TESINA", "Trabajo escrito exigido para ciertos grados, en general inferiores al doctorado");
            put("GIGANTES", "En la mitología nórdica, los Jotuns eran ________ monstruosos, pero también sabios y ricos");

        }});
        // Seven distinct letters; AQUILES uses each once, and SEQUIA omits L.
        put("2024_02_14", new LinkedHashMap<>() {{
            put("event_word_options", "QULEISA");
            put("UES", "La palabra Bululú tiene tres");
            put("LUSA", "Gentilicio de una mujer nacida en Portugal");
            put("SUELA", "Parte inferior de un zapato que se desgasta con el uso");
            put("SEQUIA", "Un largo periodo sin lluvias muy perjudicial para las plantaciones");
            put("AQUILES", "Fue el héroe de la guerra de Troya y uno de los protagonistas de la Ilíada de Homero");

        }});
        // Seven distinct letters, all used by JUPITER; TUPIR omits E and J.
        put("2024_02_15", new LinkedHashMap<>() {{
            put("event_word_options", "TJERPUI");
            put("PI", "El número más famoso");
            put("PRE", "Prefijo que indica antelación");
            put("PURE", "Este cremoso plato puede ser de calabaza, de patata, etc.");
            put("TUPIR", "Apretar mucho algo, cerrando sus poros y ofuscando la visión a través de ello");
            put("JUPITER", "Principal dios de la mitología romana, padre de los dioses y de los hombres");

        }});

        // Seven letters with A twice; AZTECAS and ESTACA both need both A, and ZETA takes the
        // single Z.
        put("2024_02_16", new LinkedHashMap<>() {{
            put("event_word_options", "ZATSCAE");
            put("TEZ", "Superficie, especialmente la del rostro humano");
            put("ZETA", "La última del abecedario");
            put("CESTA", "Recipiente tejido con varillas para transportar objetos o alimentos");
            put("ESTACA", "Palo afilado que se dice letal para los vampiros");
            put("AZTECAS", "Los ______ se consideraban el pueblo elegido por el sol para garantizar su recorrido por el cielo");

        }});
        // Eight distinct letters; PROFECIA uses them all, APRECIO leaves out F, and CEFIRO leaves
        // out A and P.
        put("2024_02_17", new LinkedHashMap<>() {{
            put("event_word_options", "AFPEORIC");
            put("OIR", "No es lo mismo que escuchar");
            put("PIAR", "Lo hacen las crías de pájaro para pedir que su madre les traiga comida");
            put("OPERA", "Drama musical que se canta con acompañamiento de orquesta");
            put("CEFIRO", "Una bella forma de referirse al viento suave y apacible");
            put("APRECIO", "Estima o cariño que se muestra hacia alguien querido");
            put("PROFECIA", "Para los pueblos nórdicos, la Völuspá es la ________ que describe el origen y el fin del mundo");

        }});
        // Nine letters with O twice; MINOTAURO uses all nine, and MONITOR and TONO each need both
        // O.
        put("2024_02_18", new LinkedHashMap<>() {{
            put("event_word_options", "UMONAROIT");
            put("RIO", "Corriente de agua que desemboca en un lago, un mar u otra corriente");
            put("TONO", "Sonido generado con una única frecuencia");
            put("MUTAR", "Transformarse y cambiar de forma");
            put("URANIO", "Elemento radiactivo empleado en la industria nuclear");
            put("MONITOR", "Persona que guía el aprendizaje deportivo, cultural, etc.");
            put("MINOTAURO", "Con cuerpo de hombre y cabeza de toro, este monstruo griego fue encerrado en un laberinto");

        }});
        // Seven distinct letters; SATURNO uses all, and ASUNTO omits R.
        put("2024_02_19", new LinkedHashMap<>() {{
            put("event_word_options", "SURTAON");
            put("OSA", "Si miras al cielo en la noche, tal vez puedas ver la mayor y la menor");
            put("SOTA", "Naipe de la baraja española que representa la figura de un paje y lleva el número 10");
            put("TAURO", "Símbolo del zodíaco");
            put("ASUNTO", "Materia de la que se habla o sobre la que se centra una conversación");
            put("SATURNO", "Dios romano de la agricultura y la cosecha que da nombre a un planeta anillado");

        }});
        // Eight letters with C twice; CREACION uses all eight, and CINC, COCER and CARNICO each
        // need both C.
        put("2024_02_20", new LinkedHashMap<>() {{
            put("event_word_options", "ONCAERCI");
            put("ECO", "Repetición del sonido");
            put("CINC", "Elemento químico con símbolo Zn en la tabla periódica");
            put("COCER", "Hacer comestible un alimento crudo sometiéndolo a ebullición");
            put("REACIO", "Contrario a algo, o que muestra resistencia a hacer una cosa");
            put("CARNICO", "Se dice de algo que es relativo a la carne");
            put("CREACION", "Para los aztecas, Ometéotl era el dios de la ________ y del origen");

        }});
        // Six distinct letters, each used once by ODISEA; ID is the two-letter answer.
        put("2024_02_21", new LinkedHashMap<>() {{
            put("event_word_options", "ADEOSI");
            put("ID", "Abreviatura de identificador");
            put("DIA", "Período de 24 horas");
            put("SODA", "Bebida de agua gaseosa que contiene ácido carbónico");
            put("DIOSA", "En la antigua Grecia, Atenea era la de la guerra");
            put("ODISEA", "Poema épico de Homero que narra la vuelta a Ítaca del héroe Odiseo tras la guerra de Troya");

        }});
        // Six distinct letters; TIEMPO uses them all, and the two-letter PT is the shortest key.
        put("2024_02_22", new LinkedHashMap<>() {{
            put("event_word_options", "OMTPIE");
            put("PT", "Dominio web de Portugal");
            put("MIT", "Instituto Tecnológico de Massachusetts");
            put("TIMO", "Estafa o engaño para robar a alguien");
            put("MIOPE", "Persona que no ve bien en la lejanía");
            put("TIEMPO", "En la cultura mexica, Teotihuacán es el lugar donde comienza el _____");

        }});

    }};

    /**
     * Twenty consecutive day keys, as in the earlier months, with the options entry put first in
     * each day.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> march = new LinkedHashMap<>() {{
        // Nine letters with A twice; the nine-letter answer uses all of them, and ACEPTAR and
        // POLACA each need both A.
        put("2024_03_01", new LinkedHashMap<>() {{
            put("event_word_options", "PLEACTROA");
            put("TAL", "Así mismo, ___ cual");
            put("ORLA", "Lámina que agrupa las fotos de una promoción escolar al terminar sus estudios");
            put("PERLA", "Joya que se forma en el interior de algunos moluscos marinos");
            put("POLACA", "Una mujer nacida en Polonia");
            put("ACEPTAR", "Aprobar, dar por bueno, acceder a algo.");
            put("CLEOPATRA", "El último faraón del Antiguo Egipto no fue un hombre, sino esta mujer");
        }});
        // Eight letters with E twice; DERECHOS uses all eight, and DESECHO and HEROE both need two
        // E.
        put("2024_03_02", new LinkedHashMap<>() {{
            put("event_word_options", "SCEHREOD");
            put("SO", "Sigla de Sistema Operativo");
            put("CES", "La palabra Cacería tiene dos");
            put("OCRE", "Un tipo de color amarillo oscuro");
            put("HEROE", "Superman o Batman lo son, por ejemplo");
            put("DESECHO", "Resto o desperdicio");
            put("DERECHOS", "Rosa Parks fue una activista afroamericana que luchó por los ________ civiles en EEUU");
        }});
        // Eight letters with L and E twice each; the longest answer uses all of them, and CLAVEL
        // needs both L. Lengths skip 5 and 7: 2, 3, 4, 6, 8.
        put("2024_03_03", new LinkedHashMap<>() {{
            put("event_word_options", "ALVEOCLE");
            put("VO", "El cine en versión original");
            put("COL", "El chucrut alemán es un plato a base de ___ fermentada");
            put("OVAL", "Adjetivo que indica forma ovalada");
            put("CLAVEL", "Planta con flores dobles apreciada por sus vivos colores");
            put("LOVELACE", "Ada ________ fue la primera programadora de ordenadores de la historia");
        }});
        put("2024_03_04", new LinkedHashMap<>() {{
            put("event_word_options", "IDIAVTACDIDAR");
            put("DVD", "Disco óptico capaz de contener imágenes, sonidos o datos");
            put("RATA", "A este animal no le gusta nada el raticida de antes...");
            put("RIADA", "Inundación provocada por la crecida de un río");
            put("DIVIDIR", "Partir o separar algo en partes");
            put("RATICIDA", "Sustancia que se emplea para eliminar ratas y ratones");
            put("RADIACTIVIDAD", "Marie Curie fue pionera en este campo y es la única persona con dos Nobel en distintas categorías");
        }});
        put("2024_03_05", new LinkedHashMap<>() {{
            put("event_word_options", "IGIRANIV");
            put("GR", "Esta abreviatura pesa exactamente un gramo");
            put("VIA", "Carril ferroviario sobre el que circula el tren");
            put("IVAN", "Nombre masculino de origen ruso que se traduce como Juan");
            put("VINAR", "Perteneciente o relativo al vino");
            put("VIRGINIA", "De apellido Woolf, escritora británica pionera en la defensa de la igualdad de género");
        }});
        // Nine letters with A, M and O twice each, plus C, P and R. The nine-letter answer uses
        // all of them, and COPO needs both O.
        put("2024_03_06", new LinkedHashMap<>() {{
            put("event_word_options", "ROPOAMCAM");
            put("CR", "Dominio web de Costa Rica");
            put("ORO", "Valioso metal considerado el mejor conductor eléctrico");
            put("COPO", "Puede ser de nieve o de avena, por ejemplo");
            put("MACRO", "Antónimo del prefijo micro-");
            put("COMPRA", "Acción de adquirir un bien o servicio");
            put("CAMPOAMOR", "De nombre Clara, política española que luchó por la igualdad y por el sufragio femenino en España");
        }});
        // Eight distinct letters; the eight-letter answer uses each once, and OBVIAR uses six of
        // them.
        put("2024_03_07", new LinkedHashMap<>() {{
            put("event_word_options", "VUEABIOR");
            put("IE", "El antiguo Internet Explorer");
            put("BOA", "La ___ constrictor es una clase de serpiente");
            put("EURO", "Una moneda europea");
            put("VERBA", "Labia o locuacidad al hablar");
            put("OBVIAR", "Eludir, rehuir o apartar de en medio obstáculos o inconvenientes");
            put("BEAUVOIR", "La obra El Segundo Sexo, de Simone de ________, es clave en la historia del feminismo");
        }});
        put("2024_03_08", new LinkedHashMap<>() {{
            put("event_word_options", "CICIAFITEN");
            put("IF", "Cláusula condicional muy utilizada en programación informática");
            put("CAN", "Otra forma de llamar a un perro");
            put("ACNE", "Inflamación de la piel típica de la pubertad, causante de granos y espinillas");
            put("ETICA", "Parte de la filosofía que trata del bien y del fundamento de sus valores");
            put("CINETICA", "Ciencia que estudia la velocidad a la que se producen ciertos procesos");
            put("CIENTIFICA", "Hedy Lamarr fue una actriz y __________ austriaca que inventó la primera versión del Wi-Fi");
        }});
        put("2024_03_09", new LinkedHashMap<>() {{
            put("event_word_options", "ONRDLASI");
            put("OLA", "La del mar no lleva H");
            put("SINO", "El destino, en sí mismo");
            put("SORDA", "Persona que padece una pérdida auditiva en mayor o menor grado");
            put("DORSAL", "Perteneciente o relativo al dorso, espalda o lomo");
            put("SORDINA", "Pieza pequeña que se pone en algunos instrumentos para variar la intensidad y el timbre del sonido");
            put("ROSALIND", "________ Franklin contribuyó de forma decisiva al descubrimiento de la estructura de doble hélice del ADN");
        }});
        put("2024_03_10", new LinkedHashMap<>() {{
            put("event_word_options", "ATINMIRS");
            put("ST", "Forma corta del francés: Saint");
            put("SRI", "___ Lanka, país asiático");
            put("IRIS", "Disco coloreado del ojo de los vertebrados y cefalópodos, en cuyo centro está la pupila");
            put("MITIN", "Reunión donde el público escucha el discurso de un personaje de relevancia política");
            put("IMITAR", "Ejecutar algo a ejemplo o semejanza de otra cosa");
            put("MINISTRA", "Benazir Bhutto fue la primera ________ musulmana elegida en un país islámico (Pakistán)");
        }});
        put("2024_03_11", new LinkedHashMap<>() {{
            put("event_word_options", "RESDPTIAOI");
            put("PSI", "Vigesimotercera letra del alfabeto griego que corresponde a PS del latino");
            put("PATE", "Alimento para untar que puede ser de hierbas, de pato, de oca, de hígado...");
            put("ASPID", "Serpiente por cuya picadura murió Cleopatra");
            put("TEORIA", "Se dice que conocerla es fácil; lo difícil es llevarla a la práctica");
            put("POETISA", "Mujer que compone obras de poesía");
            put("PRESIDIO", "Lugar donde una persona presa cumple su condena por algún delito");
            put("PERIODISTA", "Gerda Taro fue la primera _________ mujer que cubrió un frente de guerra");
        }});
        // Nine letters with A and T twice; ATLANTICO uses all nine, and INTACTO and TITO each need
        // both T.
        put("2024_03_12", new LinkedHashMap<>() {{
            put("event_word_options", "NATALIOCT");
            put("TON", "A lo loco: sin ___ ni son");
            put("TITO", "Una forma familiar de llamar a tu tío");
            put("LATIN", "Idioma oficial del antiguo Imperio Romano");
            put("TONICA", "Bebida gaseosa, de sabor ligeramente amargo, aromatizada con quinina");
            put("INTACTO", "Que no ha padecido alteración, menoscabo o deterioro");
            put("ATLANTICO", "Amelia Earhart fue la primera mujer que sobrevoló este océano");
        }});
        // Ten letters with A and S twice; SUFRAGISTA uses all ten, and AUSTRIA and GAFAS each need
        // both A.
        put("2024_03_13", new LinkedHashMap<>() {{
            put("event_word_options", "IAUSFRATSG");
            put("SUR", "Uno de los puntos cardinales de la brújula");
            put("SAGA", "Serie de obras literarias, cinematográficas o lúdicas que tienen entre sí unidad argumental");
            put("GAFAS", "Lentes o anteojos");
            put("TARIFA", "Montante o precio que se paga por un servicio");
            put("AUSTRIA", "País europeo con capital en Viena");
            put("SUFRAGISTA", "Emmeline Pankhurst Goulden fue una activista política británica y líder de este movimiento por el voto");
        }});
        // Twelve letters with T three times and A twice; TRATAMIENTOS needs all of them. There are
        // only six answers, and the shortest is SANO, with four letters.
        put("2024_03_14", new LinkedHashMap<>() {{
            put("event_word_options", "ANSTAITMRTEO");
            put("SANO", "Que goza de perfecta salud");
            put("MENOR", "Persona que no ha cumplido la mayoría de edad");
            put("METANO", "Hidrocarburo gaseoso e incoloro, formado por un átomo de carbono y cuatro de hidrógeno");
            put("TEMARIO", "Conjunto de temas o lecciones sobre los que se pregunta en un examen");
            put("MARIONETA", "Muñeco movido por hilos para representar obras teatrales");
            put("TRATAMIENTOS", "Gertrude Belle Elion, Premio Nobel en 1988, descubrió los ____________ para la leucemia, la malaria e infecciones urinarias");
        }});
        // Ten letters with A three times; ALEJANDRIA and RELAJADA both need all three A. The same
        // longest answer appears again in a later month under a differently ordered options
        // string.
        put("2024_03_15", new LinkedHashMap<>() {{
            put("event_word_options", "AJDALERNIA");
            put("RED", "Puede ser social, de pesca o de computadoras");
            put("REAL", "Que no es ficticio ni imaginario");
            put("LIJAR", "Alisar, pulir o limpiar algo con lija o papel de lija");
            put("JARDIN", "Terreno donde se cultivan plantas con fines ornamentales");
            put("IRLANDA", "País de origen de la cerveza Guinness");
            put("RELAJADA", "Que no produce tensión o no supone mucho esfuerzo (en femenino)");
            put("ALEJANDRIA", "Hipatia de __________ (Egipto) es considerada la primera mujer matemática");
        }});
        // Seven distinct letters; ESPACIO uses each once, and POESIA leaves out C.
        put("2024_03_16", new LinkedHashMap<>() {{
            put("event_word_options", "ASPEIOC");
            put("PC", "Computadora de uso personal");
            put("ECO", "Reverberación del sonido");
            put("PICO", "El de gallo se prepara con tomate, cabolla, chile, cilantro...");
            put("PECIO", "Pedazo o fragmento de una nave que ha naufragado en el océano");
            put("POESIA", "Bella composición en verso");
            put("ESPACIO", "Valentina Tereshkova fue la primera mujer en viajar al _______ exterior y hacerlo además en solitario");
        }});
        // Eight letters with A twice; MEXICANA uses all eight, and ENCIMA and ENCIA one A each.
        put("2024_03_17", new LinkedHashMap<>() {{
            put("event_word_options", "XENAIAMC");
            put("ICE", "Hielo, en inglés");
            put("CIEN", "Número romano representado por la letra C");
            put("ENCIA", "Carne que cubre interiormente las mandíbulas y protege la dentadura");
            put("ENCIMA", "Adverbio que indica en lugar superior, respecto de otro inferior");
            put("MEXICANA", "Frida Kahlo fue la primera ________ en exponer su obra en el Museo del Louvre");
        }});
        // Seven distinct letters, each used once by HEROINA; HR is the two-letter key.
        put("2024_03_18", new LinkedHashMap<>() {{
            put("event_word_options", "NIAHORE");
            put("HR", "Abreviatura de Recursos Humanos, en inglés");
            put("ION", "Átomo que por pérdida o ganancia de uno o más electrones adquiere carga eléctrica");
            put("HENO", "Hierba segada y seca para alimentar al ganado");
            put("REINO", "Lugar sobre el que gobierna un rey o una reina");
            put("HEROINA", "Juana de Arco fue una _______ francesa por su papel durante la fase final de la Guerra de los Cien Años");
        }});
        put("2024_03_19", new LinkedHashMap<>() {{
            put("event_word_options", "IAVCTSATI");
            put("CV", "Curriculum Vitae");
            put("ISA", "Coloquialmente, Isabel");
            put("VACA", "Hembra del toro");
            put("VISTA", "Sentido corporal con que los ojos perciben algo mediante la acción de la luz");
            put("VISITA", "Acción de visitar");
            put("ACTIVISTA", "Malala Yousafzai es una _________ a favor de los derechos civiles, especialmente los de las mujeres de Pakistán");
        }});
        // Seven distinct letters; COSTURA uses all, and OSCURA leaves out T.
        put("2024_03_20", new LinkedHashMap<>() {{
            put("event_word_options", "SATRUCO");
            put("AS", "El primer naipe de la baraja");
            put("USO", "Acción de usar o utilizar algo");
            put("RUTA", "Itinerario a seguir en un viaje");
            put("TURCO", "Gentilicio de Turquía");
            put("OSCURA", "Dicho de una estancia: que carece de luz o claridad");
            put("COSTURA", "Coco Chanel revolucionó el mundo de la moda y de la alta _______");
        }});
    }};

    /**
     * Twenty consecutive day keys, options first in each day; the inner maps follow the same
     * word-to-clue layout as the months above.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> april = new LinkedHashMap<>() {{
        put("2024_04_03", new LinkedHashMap<>() {{
            put("event_word_options", "IREIPADM");
            put("RED", "Puede ser Wi-Fi o de pesca, por ejemplo");
            put("EMIR", "Príncipe árabe");
            put("MEDIR", "Tomar una medida con un metro o una regla");
            put("DIRIME", "Tercera persona del sigular del presente del verbo dirimir");
            put("IMPEDIR", "Imposibilitar que alguien pueda hacer algo");
            put("PIRAMIDE", "La de Guiza, en Egipto, fue construida como tumba del faraón Keops hacia el 2570 a.C.");
        }});
        // Ten letters with A three times; ESCALONADA uses all ten, and ESCANDALO uses all but one
        // A.
        put("2024_04_04", new LinkedHashMap<>() {{
            put("event_word_options", "CSANALOADE");
            put("SOL", "Astro que se conoce con el nombre de Lorenzo");
            put("CANA", "Un pelo de color blanco");
            put("DOSEL", "Mueble ornamental que cubre las camas a modo de colgadura");
            put("SANDALO", "Planta de origen indio muy utilizada para hacer incienso");
            put("ESCANDALO", "_________ es una de las canciones más conocidas del cantante español Raphael");
            put("ESCALONADA", "El Templo de Kukulcán es la pirámide ________ del sitio arqueológico de Chichén Itzá (México)");
        }});
        // Nine letters: A four times, T twice, and C, R and S once. CATARATAS uses all nine;
        // ATASCAR needs three A.
        put("2024_04_05", new LinkedHashMap<>() {{
            put("event_word_options", "ATATSACRA");
            put("AT", "En una carta escrita: A la atención de");
            put("RAS", "Una expresión: A ___ de suelo");
            put("CATA", "Lo que se hace con el vino cuando visitas una bodega");
            put("TASCA", "Otra forma de llamar a una taberna");
            put("ATASCAR", "Obstruir o cegar un conducto con algún objeto");
            put("CATARATAS", "Las de Iguazú, en la frontera entre Argentina y Brasil, tienen más de 275 cascadas distintas");
        }});
        // Nine distinct letters; COLGANTES uses each once, and ESCOLTAN leaves out G.
        put("2024_04_06", new LinkedHashMap<>() {{
            put("event_word_options", "EAGNOSTCL");
            put("SEG", "Abreviatura de segundos");
            put("LEGO", "Marca de juguetes conocida por sus característicos bloques de construcción");
            put("CELOS", "Los tienen algunos niños de sus hermanos, o algunas parejas de los ex");
            put("LACTEO", "Cualquier producto fabricado con leche");
            put("ESCOLTAN", "Lo hacen los guardaespaldas para proteger a alguien");
            put("COLGANTES", "Los Jardines _________ de Babilonia existieron hasta 126 a. C., cuando la ciudad fue destruida por los persas");
        }});
        // Seven letters with O twice; COLISEO uses all, and EOLICO and OSEO need both O.
        put("2024_04_07", new LinkedHashMap<>() {{
            put("event_word_options", "OIELSOC");
            put("SE", "Medio seco");
            put("LEO", "___ Mattioli fue un cantante y compositor argentino");
            put("OSEO", "Relativo a los huesos");
            put("LICEO", "En algunos países, así se llama al instituto");
            put("EOLICO", "Producido o impulsado por el viento");
            put("COLISEO", "Con capacidad para 65 mil espectadores, el de Roma acogió luchas de gladiadores durante 500 años");
        }});
        // Seven letters with S twice; ISLOTES uses all, and TESIS needs both S.
        put("2024_04_08", new LinkedHashMap<>() {{
            put("event_word_options", "EISTLOS");
            put("OI", "Primera persona del singular (yo) del pretérito perfecto simple de indicativo de oír");
            put("LIO", "Un enredo");
            put("TILO", "Árbol nativo de las regiones templadas del hemisferio norte");
            put("TESIS", "Disertación presentada a la universidad para conseguir el título de doctor o doctora");
            put("ESTILO", "Conjunto de características que identifican la tendencia artística de una época, de un género o de un autor");
            put("ISLOTES", "La Bahía de Halong, al norte de Vietnam, tiene más de 1.600 islas e _______ de roca caliza que emergen del agua");
        }});
        put("2024_04_09", new LinkedHashMap<>() {{
            put("event_word_options", "ENDIOCNI");
            put("ECO", "Abreviatura de ecológico");
            put("NEON", "Nombre de un elemento químico y también de los fluorescentes que producen una luz brillante");
            put("NECIO", "Falto de inteligencia o de razón");
            put("INDICE", "Lista ordenada de los capítulos de un libro, que suele ir al inicio");
            put("EDICION", "Conjunto de ejemplares de una obra impresos de una sola vez");
            put("INCENDIO", "Situado en Éfeso (actual Turquía), el Templo de Artemisa fue destruido en un ________ provocado");
        }});
        // Eight letters with E and R twice; REDENTOR uses all eight, and ROER and TERRON each need
        // both R.
        put("2024_04_10", new LinkedHashMap<>() {{
            put("event_word_options", "RTDENREO");
            put("NEO", "El protagonista de la película Matrix");
            put("ROER", "Lo que hacen los ratones para desmenuzar los alimentos");
            put("NORTE", "_____, sur, este y oeste son los puntos cardinales");
            put("TERRON", "Pequeño cubo de azúcar");
            put("TENDERO", "Dependiente de una tienda, especialmente de comestibles");
            put("REDENTOR", "El Cristo ________ es una estatua art deco ubicada en la cima de la montaña Corcovado (Río de Janeiro)");
        }});
        // The options string and two answers contain Ñ, a char distinct from N, so any
        // char-by-char letter check treats them as different letters. MONTAÑA is M, O, N, T, A, A,
        // Ñ, matching the seven option chars with A twice.
        put("2024_04_11", new LinkedHashMap<>() {{
            put("event_word_options", "OMANATÑ");
            put("NO", "Óxido nítrico");
            put("NAO", "Barco, dicho de otra forma");
            put("MANA", "Banda mexicana de rock que sigue clavada en un bar");
            put("MANTO", "Prenda con que las mujeres se cubrían cabeza y cuerpo hasta la cintura");
            put("ANTAÑO", "Expresión que indica: En un tiempo pasado");
            put("MONTAÑA", "La _______ de la Mesa, en Ciudad del Cabo, es una formación geológica que se eleva a 1.085 metros sobre el nivel del mar");
        }});
        // Seven letters with A and T twice; ESTATUA uses all, ATASTE needs both A and both T, and
        // TA is the two-letter answer.
        put("2024_04_12", new LinkedHashMap<>() {{
            put("event_word_options", "ASTAUTE");
            put("TA", "Media tata");
            put("TAU", "Decimonovena letra del alfabeto griego que corresponde a la T del latino");
            put("TASA", "Tributo que se paga por la prestación de un servicio público");
            put("TESTA", "Cabeza del ser humano y de los animales");
            put("ATASTE", "Segunda persona del singular del pretérito perfecto simple de atar");
            put("ESTATUA", "Con casi 12 metros de altura, la ______ de Zeus en Olimpia fue esculpida por Fidias alrededor del 435 a.C.");
        }});
        // Seven letters with A and L twice; MURALLA and AULLAR both need the two L.
        put("2024_04_13", new LinkedHashMap<>() {{
            put("event_word_options", "LMRLAUA");
            put("AL", "Símbolo químico del aluminio");
            put("MAL", "El ___ querer es el segundo disco de la cantante Rosalía");
            put("MULA", "Cruce de burro y yegua");
            put("LLAMA", "Mamífero de los Andes, de cuello largo y pelaje lanoso");
            put("AULLAR", "Lo que hacen los lobos en las noches de luna llena");
            put("MURALLA", "La Gran _______ China sirvió para defenderse de los mongoles y llegó a tener más de 20.000 kilómetros");
        }});
        // Seven letters with A twice; LAGARTO uses all, and AGOTAR leaves out L.
        put("2024_04_14", new LinkedHashMap<>() {{
            put("event_word_options", "TARLOGA");
            put("LG", "Multinacional dedicada a la fabricación de electródomésticos y telecomunicaciones");
            put("GRO", "Tela de seda sin brillo y de más cuerpo que el tafetán");
            put("ALGA", "La wakame y la nori son dos clases de este vegetal");
            put("TRAGO", "Agua u otro líquido que se puede beber de una vez");
            put("AGOTAR", "Cansar extremadamente");
            put("LAGARTO", "El Parque nacional de Komodo es el hogar del _______ más grande del mundo, el Dragón de Komodo");
        }});
        // Nine letters: E, O, R and T twice each, plus M. TERREMOTO uses all nine, and METEORO
        // needs both E and both O.
        put("2024_04_15", new LinkedHashMap<>() {{
            put("event_word_options", "OETROETMR");
            put("ERE", "Letra R cuando representa el fonema consonántico simple");
            put("ROMO", "Que no tiene punta ni filo");
            put("TOTEM", "Objeto que se considera sagrado y suele estar tallado en madera");
            put("REMOTO", "Que está en un lugar muy lejano");
            put("METEORO", "Cuerpo celeste que penetra en la atmósfera terrestre");
            put("TERREMOTO", "El Coloso de Rodas, erigido en el 282 a.C., fue destruido por un _________ sólo 60 años después de su construcción");
        }});
        // Seven letters with A twice; SAGRADO uses all, and ASADOR and GRADA need both A.
        put("2024_04_16", new LinkedHashMap<>() {{
            put("event_word_options", "RSGADOA");
            put("DO", "El final de algo sagrado");
            put("SOR", "Hermana de una comunidad religiosa");
            put("SODA", "Otra forma de llamar a la bebida gaseosa");
            put("GRADA", "Asiento en forma de escalón");
            put("ASADOR", "Restaurante dedicado a la carne; se dice que en Argentina están los mejores");
            put("SAGRADO", "Machu Picchu, en el Valle _______ de los Incas, fue construida en los Andes a 2430 metros sobre el nivel del mar");
        }});
        // Eight distinct letters; TROPICAL uses all eight, and PILOTAR leaves out C.
        put("2024_04_17", new LinkedHashMap<>() {{
            put("event_word_options", "LPRTIOAC");
            put("OCA", "Ganso doméstico de color blanco");
            put("TROL", "En internet, usuario que publica mensajes provocativos u ofensivos");
            put("COPLA", "Canción popular española con influencia del flamenco y de tema principalmente amoroso");
            put("ARTICO", "Círculo Polar ______");
            put("PILOTAR", "Lo hacen con los monoplazas los pilotos de Fórmula 1");
            put("TROPICAL", "La Amazonía es la selva  ________ más grande del mundo, y cuenta con una impresionante variedad de flora, fauna y culturas indígenas");
        }});
        // Ten letters with A three times; ALEJANDRIA returns here from an earlier month with its
        // letters in a new order, and ARANDELA also needs all three A.
        put("2024_04_18", new LinkedHashMap<>() {{
            put("event_word_options", "EALIRAJNDA");
            put("ANA", "___ de Armas es la actriz que ha protagonizado el biopic sobre Marilyn Monroe");
            put("JANE", "____ Eyre es una novela escrita por Charlotte Brontë en 1847");
            put("RENAL", "Perteneciente o relativo a los riñones");
            put("ARENAL", "Extensión grande de terreno arenoso");
            put("ARANDELA", "Pieza circular, fina y perforada que se usa para mantener apretados una tuerca o un tornillo");
            put("ALEJANDRIA", "El faro de esta ciudad egipcia fue construido por orden de Alejandro Magno en el  331 a.C.");
        }});
        // Six letters with M twice; MARMOL uses all six, while MOL and MOLAR take one M each.
        put("2024_04_19", new LinkedHashMap<>() {{
            put("event_word_options", "MOMRAL");
            put("AR", "Símbolo químico del argón");
            put("MOL", "Unidad del sistema internacional para medir cantidad de sustancia");
            put("RALO", "Que tiene los componentes, partes o elementos más separados de lo normal");
            put("MOLAR", "Otra forma de llamar a una muela");
            put("MARMOL", "Encargado en 1632 por el emperador Shah Jahan, el Taj Mahal es un mausoleo de ______ blanco situado en la ciudad de Agra (India)");
        }});
        // Eleven letters, with E and R twice and the rest once. SUBTERRANEO uses all eleven, and
        // BETUNERO needs both E. Lengths jump from 8 to 11.
        put("2024_04_20", new LinkedHashMap<>() {{
            put("event_word_options", "ENTREUABORS");
            put("UES", "Plural de la letra U");
            put("UBRE", "En los mamíferos, cada una de las mamas de la hembra");
            put("EREBO", "Infierno o averno de la Antigua Grecia");
            put("TRUENO", "Estruendo, asociado al rayo, producido en las nubes por una descarga eléctrica");
            put("ESTRENO", "Primer día que se proyecta una película o se interpreta una obra de teatro");
            put("BETUNERO", "Fabricante o vendedor de betunes");
            put("SUBTERRANEO", "El Río ___________ de Puerto Princesa, en Filipinas, mide 8.2 km y es uno de los más largos del mundo bajo tierra");
        }});
        // Eight letters with O twice; MAUSOLEO uses all eight, and LE is the two-letter key.
        put("2024_04_21", new LinkedHashMap<>() {{
            put("event_word_options", "OSMELUOA");
            put("LE", "Leer a medias");
            put("MES", "Cada uno de los 12 que tiene un año");
            put("SUMO", "Arte marcial de origen japonés en el que los adversarios luchan cuerpo a cuerpo");
            put("MUSLO", "En las aves, parte baja carnosa de la extremidad inferior");
            put("SAMUEL", "______ L. Jackson, conocido actor");
            put("MAUSOLEO", "El ________ de Halicarnaso lo mandó construir el gobernador persa Mausolo para él y su esposa Artemisia");
        }});
        // Twelve letters with O three times; ARQUEOLOGICO uses all twelve, and ALEGORICO and
        // ECOLOGIA use two O each. There are seven answers, with lengths 3, 4, 5, 6, 8, 9 and 12.
        put("2024_04_22", new LinkedHashMap<>() {{
            put("event_word_options", "CAOUILORGEOQ");
            put("URO", "Bóvido salvaje parecido al toro que vivió en Europa central en el Cuaternario y se extinguió en el siglo XVII");
            put("EURO", "Moneda de los países de la Unión Europea");
            put("LEGUA", "Unidad de longitud que expresa la distancia que una persona, a pie, puede caminar durante una hora");
            put("CAIREL", "Cerco de cabellera postiza que imita al pelo natural y lo suple");
            put("ECOLOGIA", "Ciencia que estudia los seres vivos, las relaciones que mantienen entre sí y con el propio medio");
            put("ALEGORICO", "Perteneciente o relativo a la alegoría");
            put("ARQUEOLOGICO", "Petra es un importante enclave ________. Fue fundada como ciudad funeraria en el siglo VIII a.C. en Jordania");
        }});
    }};

    /**
     * Last month whose day maps put the options entry first; twenty consecutive day keys, as
     * before.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> may = new LinkedHashMap<>() {{
        put("2024_05_01", new LinkedHashMap<>() {{
            put("event_word_options", "AHECIEINLST");
            put("ENE", "A principios de enero");
            put("HIEL", "Otro nombre para la bilis");
            put("CHELIN", "Moneda inglesa equivalente a la vigésima parte de una libra, usada hasta 1970");
            put("SAINETE", "Pieza teatral breve que satiriza personajes y situaciones populares");
            put("SELENITA", "Habitante imaginario de la Luna");
            put("CELESTINA", "Sinónimo de Alcahueta: Persona que promueve o concierta una relación amorosa");
            put("HELENISTICA", "Etapa que destaca por las construcciones corintias y culminó con la conquista romana (146 a.C.)");
        }});
        put("2024_05_02", new LinkedHashMap<>() {{
            // Seven distinct letters; CAPITEL uses all, and PILETA leaves out C.
            put("event_word_options", "TLIPCEA");
            put("PT", "Aparece al final del dominio de las páginas web portuguesas");
            put("TAC", "En medicina, siglas de Tomografía Axial Computarizada");
            put("PECA", "Manchas de color amarillo rojizo que suelen salir en la piel por efecto del sol y del aire");
            put("TECLA", "Cada una de las piezas de un teclado");
            put("PILETA", "Pila de cocina o de lavar");
            put("CAPITEL", "Parte superior de una columna que la corona con distinta moldura según el orden arquitectónico");
        }});
        // Five letters with A twice and only four answers; AGORA spells all five, and GA is the
        // shortest.
        put("2024_05_03", new LinkedHashMap<>() {{
            put("event_word_options", "ARAGO");
            put("GA", "Símbolo químoco del Galio");
            put("ORA", "Conjunción que significa: ahora");
            put("GRAO", "Playa que sirve de desembarcadero");
            put("AGORA", "Plaza pública de las antiguas ciudades griegas");
        }});
        // Seven letters with A twice; ARMONIA uses all seven, and AMARON needs both A.
        put("2024_05_04", new LinkedHashMap<>() {{
            put("event_word_options", "ANOIMAR");
            put("RO", "Decimoséptima letra del alfabeto griego que corresponde a la R del latino");
            put("MAN", "Un hombre inglés, simplemente");
            put("RAMO", "Está hecho de flores, y el día de la boda lo lleva la novia en la mano");
            put("NORMA", "Una regla establecida que se debe seguir");
            put("AMARON", "Segunda persona del plural del pretérito perfecto simple del verbo amar");
            put("ARMONIA", "La belleza arquitectónica griega está basada en el equilibrio, la simetría y la ______");
        }});
        // Seven letters with A and T twice; ATLANTE uses all, ATLETA needs both A and both T, and
        // NATA needs both A.
        put("2024_05_05", new LinkedHashMap<>() {{
            put("event_word_options", "AETLNTA");
            put("TE", "Infusión preparada a base de hojas");
            put("ALA", "Para volar se necesitan dos de estas");
            put("NATA", "Nombre que recibe la grasa de la leche");
            put("NATAL", "Adjetivo que indica el lugar en el que se ha nacido");
            put("ATLETA", "Deportista que participaba en los antiguos juegos públicos de Grecia y Roma");
            put("ATLANTE", "Estatua de hombre que hace la función de columna, también conocida como Telamón");
        }});
        // Six letters with A twice; ACANTO uses all, and ANCA needs both A.
        put("2024_05_06", new LinkedHashMap<>() {{
            put("event_word_options", "ANATOC");
            put("AC", "En inglés, corriente alterna");
            put("COA", "Especie de palo usado para la labranza y el cultivo del campo");
            put("ANCA", "Cada una de las patas traseras de la rana");
            put("ATONA", "Una sílaba que no es tónica");
            put("ACANTO", "Ornamento hecho a imitación de las hojas del acanto, característico de los capiteles corintios");
        }});
        put("2024_05_07", new LinkedHashMap<>() {{
            put("event_word_options", "OPIEIRTLS");
            put("PIO", "Onomatopeya para imitar la voz del pájaro");
            put("TRES", "Dos más uno");
            put("LITRO", "Unidad de medida del volumen de un líquido");
            put("POSTRE", "Plato dulce que se toma al final de la comida");
            put("PRIOSTE", "Mayordomo de una hermandad o de unacofradía");
            put("PERISTILO", "En la arquitectura griega, galería de columnas que rodea a un edificio o parte de él");
        }});
        // Seven letters with T twice; TEATROS uses all seven, and TEST and TESTAR both need two T.
        // TEST and ATEO tie at four letters.
        put("2024_05_08", new LinkedHashMap<>() {{
            put("event_word_options", "EORTSTA");
            put("RE", "Segunda nota de la escala musical");
            put("SER", "___ o no ser, esa es la cuestión");
            put("TEST", "Examen en el que se elige la respuesta correcta entre varias opciones");
            put("ATEO", "Que no cree en la existencia de Dios");
            put("TESTAR", " Someter algo o a alguien a un control o prueba");
            put("TEATROS", "Los _______ griegos fueron los primeros edificios en Occidente destinados al espectáculo");
        }});
        // Six letters with O twice; DORICO uses all six, while CIDRO and RICO use one O each.
        put("2024_05_09", new LinkedHashMap<>() {{
            put("event_word_options", "ODROCI");
            put("IR", "Moverse de un lugar a otro");
            put("CID", "Así llamaban a Rodrigo Díaz de Vivar, el campeador");
            put("RICO", "Persona que tiene mucho dinero");
            put("CIDRO", "Nombre del primer fruto cítrico conocido en Europa, en la época del Imperio Romano");
            put("DORICO", "El más antiguo y simple de los órdenes arquitectónicos clásicos");
        }});
        // Nine letters with O twice; ACROPOLIS uses all nine, and APRISCO leaves out L and one O.
        put("2024_05_10", new LinkedHashMap<>() {{
            put("event_word_options", "ARICOPSLO");
            put("PSI", "Vigesimotercera letra del alfabeto griego que corresponde a PS del latino");
            put("ORCA", "Cetáceo de color negro y blanco que vive en los mares del norte");
            put("CAIRO", "El _____ es la capital de Egipto");
            put("COPIAR", "Lo que haces en un examen si miras la respuesta de tu compañero");
            put("APRISCO", "Paraje donde los pastores guardan el ganado para protegerlo de la intemperie");
            put("ACROPOLIS", "Recinto en la parte más alta de las urbes griegas donde estaban los templos y edificios públicos");
        }});
        // Seven distinct letters; ESTADIO uses all, and ODISEA leaves out T.
        put("2024_05_11", new LinkedHashMap<>() {{
            put("event_word_options", "OADSIET");
            put("ES", "Aparece al final del dominio de las páginas web españolas");
            put("TES", "La palabra Tueste tiene dos de ellas");
            put("SETA", "Hongo que es comestible");
            put("TEDIO", "Aburrimiento extremo, cansancio vital");
            put("ODISEA", "Uno de los poemas épicos más conocidos de Homero");
            put("ESTADIO", "El primer _______ se construyó en Olimpia, destinado a los espectáculos de carácter deportivo");
        }});
        // Seven distinct letters; VOLUTAS uses all, and only five answers are given.
        put("2024_05_12", new LinkedHashMap<>() {{
            put("event_word_options", "LTUOVAS");
            put("UV", "Radiación ultravioleta");
            put("UVA", "Fruto de la vid");
            put("LUSO", "Hombre originario de Portugal");
            put("TOLVA", "Recipiente con forma de pirámide o cono invertido para dosificar el paso de algo");
            put("VOLUTAS", "El orden jónico se caracteriza por tener ________ en el capitel de sus columnas");
        }});
        put("2024_05_13", new LinkedHashMap<>() {{
            put("event_word_options", "TRDIACIAE");
            put("ERA", "Período de tiempo que se cuenta a partir de un hecho destacado");
            put("CERA", "Material segregado por las abejas con el que se hacen las velas");
            put("RECTA", "Una línea que no es curva");
            put("ARDITE", "Cosa insignificante o de muy poco valor");
            put("DIRECTA", "En femenino, que va de una parte a otra sin detenerse en los puntos intermedios");
            put("CARIATIDE", "Estatua de mujer que hace la función de columna, característica de la arquitectura griega");
        }});
        // Seven distinct letters; TEMPLOS uses all. The same longest word returns in a later month
        // under a different options order.
        put("2024_05_14", new LinkedHashMap<>() {{
            put("event_word_options", "PLETOSM");
            put("SO", "Dióxido de azufre");
            put("TOP", "Prenda de vestir que cubre el pecho y llega como mucho hasta la cintura");
            put("LOTE", "Conjunto de objetos similares entre sí que se agrupan con un fin determinado");
            put("MOTEL", "Un hotel de carretera");
            put("TEMPLOS", "Lugares que guardaban los tesoros ofrecidos a los dioses y donde se les rendía culto");
        }});
        // Eight distinct letters; ESCULTOR uses all, and RECLUSO leaves out T.
        put("2024_05_15", new LinkedHashMap<>() {{
            put("event_word_options", "ELSTORCU");
            put("ETC", "Etcétera");
            put("CROL", "Uno de los estilos de natación");
            put("SORCE", "Ratón de pequeño tamaño");
            put("LUCERO", "______ del Alba es otra forma de llamar al planeta Venus");
            put("RECLUSO", "Persona que está presa en una cárcel");
            put("ESCULTOR", "Fidias fue el ________ encargado de dirigir el proyecto de reconstrucción de la Acrópolis de Atenas");
        }});
        put("2024_05_16", new LinkedHashMap<>() {{
            put("event_word_options", "ORCOITNI");
            put("OTO", "Especie de lechuza grande");
            put("OCIO", "Tiempo libre para disfrutar y descansar");
            put("ROCIO", "Nombre de la cantante folclórica española de apellido Jurado");
            put("TONICO", "En cosmética, loción para limpiar y refrescar la piel");
            put("IRONICO", "Adjetivo que define a la persona que habla con sarcasmo y doble sentido");
            put("CORINTIO", "Orden arquitectónico clásico que se caracteriza por la decoración vegetal con hojas de acanto");
        }});
        // Eight letters with A twice; PALESTRA uses all, and SALTEAR leaves out P.
        put("2024_05_17", new LinkedHashMap<>() {{
            put("event_word_options", "ALPESRAT");
            put("SAL", "Nombre común del cloruro de sodio");
            put("ASTA", "Otra forma de llamar a cada uno de los cuernos de un animal");
            put("LASER", "Las espadas de Star Wars (La Guerra de las Galaxias) son de este tipo");
            put("PLATEA", "Patio de butacas en un teatro");
            put("SALTEAR", "Sofreír un alimento a fuego empleando manteca o aceite muy caliente");
            put("PALESTRA", "Edificio con patios y pórticos donde se practicaban ejercicios físicos y concursos atléticos");
        }});
        // Eleven letters with O twice; PROCESIONAL uses all eleven, ECLOSIONAR leaves out P, and
        // ESCORPION needs both O.
        put("2024_05_18", new LinkedHashMap<>() {{
            put("event_word_options", "IRNCOAOPLSE");
            put("ORO", "Elemento químico con símbolo Au");
            put("NILO", "Río más largo de África");
            put("PINCEL", "Utensilio que utilizan los pintores para dar color al lienzo");
            put("COREANO", "Persona procedente de Corea");
            put("ESCORPION", "Arácnido con un peligroso aguijón curvo y venenoso");
            put("ECLOSIONAR", "Dicho de una crisálida o de un huevo: romper su envoltura para permitir la salida del animal");
            put("PROCESIONAL", "En la Antigua Grecia, el propileo era la entrada __________ al frente de un santuario o palacio");
        }});
        // Eight distinct letters; COLUMNAS uses each once.
        put("2024_05_19", new LinkedHashMap<>() {{
            put("event_word_options", "LSNOUACM");
            put("SAO", "___ Paulo es la ciudad más poblada de Brasil");
            put("COMA", "Signo ortográfico que delimita distintos elementos dentro de un mismo enunciado");
            put("MANSO", "Dicho de un animal: que no es bravo");
            put("ALUMNO", "Persona que recibe enseñanza en la escuela o universidad");
            put("COLUMNAS", "Las salas hipóstilas tienen el techo sostenido por un bosque de ________");
        }});
        // Six letters with O twice; JONICO uses all six, and JO is the two-letter answer.
        put("2024_05_20", new LinkedHashMap<>() {{
            put("event_word_options", "NJCOIO");
            put("JO", "Interjección para expresar irritación, enfado o asombro");
            put("ION", "En química, molécula que tiene una carga eléctrica positiva o negativa");
            put("NICO", "Una forma amistosa de llamar a tu amigo Nicolás");
            put("COJIN", "Almohadón que sirve para sentarse, arrodillarse o apoyar sobre él alguna parte del cuerpo");
            put("JONICO", "Orden que se caracteriza por las volutas de sus columnas, surgido en el siglo VI a.C. en Asia Menor");
        }});
    }};

    /**
     * From this month on, each day's map puts event_word_options last instead of first, so with
     * insertion ordering the options entry comes out after the answers when a day is iterated;
     * lookups by key behave the same either way.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> june = new LinkedHashMap<>() {{
        // Seven letters with A three times; MARACAS uses all, and CAMARA and AMASA each need all
        // three A.
        put("2024_06_01", new LinkedHashMap<>() {{
            // The answers are put before the options entry here, so iterating this day map yields
            // ARA first and event_word_options last.
            put("ARA", "Altar donde se celebran ritos religiosos");
            put("MARC", "____ Márquez es un piloto de motociclismo español");
            put("AMASA", "Acción que realiza el panadero para fabricar el pan");
            put("CAMARA", "Dispositivo con el que puedes grabar vídeos o sacar fotos");
            put("MARACAS", "Instrumento de cuerpo esférico relleno de elementos percusivos que suenan cuando se agita");
            put("event_word_options", "CAASRAM");
        }});
        // Six distinct letters; CUBANO uses each once.
        put("2024_06_02", new LinkedHashMap<>() {{
            put("AC", "El __ Milan es un club de fútbol italiano");
            put("ANO", "Orificio en que remata el conducto digestivo");
            put("NUCA", "Parte del cuerpo donde se une la columna vertebral con la cabeza");
            put("BANCO", "Lugar donde se custodia el dinero");
            put("CUBANO", "El son ______ combina los ritmos y estructuras de la música africana y española");
            put("event_word_options", "UNACOB");
        }});
        // Seven letters with R twice; two seven-letter keys each use all of them, another tie for
        // the longest, and RR needs both R.
        put("2024_06_03", new LinkedHashMap<>() {{
            put("RR", "Dígrafo que está en palabras como Perro y Carro");
            put("DIA", "Hay siete de éstos en una semana");
            put("ARCO", "Juana de ____ se considera una heroína en Francia por su papel en la Guerra de los Cien Años");
            put("ACIDO", "El limón y el vinagre tienen este sabor");
            put("CRIADOR", "Persona que tiene por oficio criar animales");
            put("RICARDO", "Músico y productor guatemalteco, de apellido Arjona, que ha ganado dos premios Grammy");
            put("event_word_options", "ROAICRD");
        }});
        // Seven letters with A twice; OCARINA uses all seven, and ARNICA and NACAR need both A.
        put("2024_06_04", new LinkedHashMap<>() {{
            put("OC", "Donde comienza del océano");
            put("RON", "Este destilado es uno de los ingredientes principales de la piña colada");
            put("CRIN", "Conjunto de cerdas que tienen algunos animales en la parte superior del cuello");
            put("NACAR", "Sustancia dura, blanca y brillante que forma la capa interna del caparazón de muchos moluscos");
            put("ARNICA", "Planta de la familia de las asteráceas muy utilizada en medicina");
            put("OCARINA", "Instrumento de viento ovoide con 8 agujeros que cambian el sonido al taparlos con los dedos");
            put("event_word_options", "RANCAOI");
        }});
        // Six distinct letters and four answers; CUMBIA uses all six.
        put("2024_06_05", new LinkedHashMap<>() {{
            put("MA", "Media rima");
            put("BUM", "Onomatopeya para imitar el ruido de un golpe o de una explosión");
            put("CIMA", "La ____ del Aconcagua está a casi 7000 metros de altitud");
            put("CUMBIA", "Género musical procedente de Colombia que se interpreta con tambores, maracas y guache");
            put("event_word_options", "BCUAMI");
        }});
       // Seven letters with E twice; the seven-letter answer uses all, while TENSA and FASE use
       // one E each.
       put("2024_06_06", new LinkedHashMap<>() {{
            put("FA", "Cuarta nota de la escala musical");
            put("SEN", "___ Senra es un músico español de R&B y rock");
            put("FASE", "Cada una de las diversas formas con las que se deja ver la luna");
            put("TENSA", "En femenino: persona que está en tensión");
            put("ESTEFAN", "Gloria ______ ganó 8 Grammys y es una de las artistas latinas con mayores ventas de la historia");
            put("event_word_options", "SFENETA");
        }});
        // Seven letters with A and M twice; MARIMBA uses all, and AMBAR needs both A.
        put("2024_06_07", new LinkedHashMap<>() {{
            put("MA", "Afectuosamente, mamá");
            put("MAR", "Gran masa de agua salada ");
            put("RIMA", "La tienen los poemas, y puede ser asonante o consonante");
            put("AMBAR", "Resina fósil de color amarillo, más o menos oscuro");
            put("MARIMBA", "Instrumento de percusión procedente de México hecho con láminas de madera de distintos tamaños puestas en serie");
            put("event_word_options", "IABAMMR");
        }});
        // Nine letters with A and L twice; VALLENATO uses all nine, and AVELLANO all but T. There
        // is no two-letter key; the shortest is VAN.
        put("2024_06_08", new LinkedHashMap<>() {{
            put("VAN", "La forma moderna de llamar a las autocaravanas");
            put("NOVEL", "Que tiene poca experiencia en algo");
            put("NOVELA", "Obra literaria narrativa que puede ser romántica o policiaca, entre otros temas");
            put("VOLANTE", "Lo que utilizas para manejar el coche");
            put("AVELLANO", "Árbol cuyo fruto es la avellana");
            put("VALLENATO", "Género musical autóctono de la Costa Caribe que se interpreta con acordeón diatónico, guacharaca y caja vallenata");
            put("event_word_options", "AVNTLOLAE");
        }});
        // Six distinct letters; the six-letter answer uses all, and VITOR leaves out C.
        put("2024_06_09", new LinkedHashMap<>() {{
            put("VI", "Primera persona del singular del pretérito perfecto simple de ver");
            put("TIC", "Movimiento convulsivo producido por la contracción involuntaria de uno o varios músculos");
            put("TRIO", "Composición para tres instrumentos o voces");
            put("VITOR", "Aclamación o aplauso por una hazaña o acción prodigiosa");
            put("VICTOR", "El cantautor _____ Jara fue una de las figuras más destacadas de la nueva canción chilena");
            put("event_word_options", "IRVCTO");
        }});
        // Seven letters with A twice; FLAUTAS uses all seven, and LATA and ATLAS need both A.
        put("2024_06_10", new LinkedHashMap<>() {{
            put("TL", "Símbolo químico del talio");
            put("TUL", "Tejido delgado y transparente que forma una fina malla");
            put("LATA", "Recipiente que suele contener cervezas o refrescos");
            put("ATLAS", "Esta cordillera del noroeste de África atraviesa Marruecos, Argelia y Túnez");
            put("FLAUTAS", "La zampoña es un instrumento de viento originario de los Andes, y pertenece a la familia de las _______ de pan");
            put("event_word_options", "UASLATF");
        }});
        // Five letters with M twice; MAMBO and MOMA both need the two M.
        put("2024_06_11", new LinkedHashMap<>() {{
            put("MB", "Símbolo químico del molibdeno");
            put("BAO", "Panecillo asiático que se cocina al vapor");
            put("MOMA", "Museo de arte moderno de Nueva York, que fue el primero del mundo de este tipo");
            put("MAMBO", "Este género surgió en Cuba como una fusión del danzón clásico, los ritmos africanos y el swing norteamericano");
            put("event_word_options", "MBOMA");
        }});
        // Eight letters with E three times; the eight-letter answer uses all of them, and CEDERE
        // also needs all three E.
        put("2024_06_12", new LinkedHashMap<>() {{
            put("CD", "Sigla de los antiguos discos compactos");
            put("MES", "Octubre es el décimo");
            put("CESE", "Acción de cesar algo o a alguien");
            put("MECER", "Movimiento que se hace con la cuna de un bebé para dormirle");
            put("CEDERE", "Primera persona del singular del futuro simple de ceder");
            put("MERCEDES", "______ Sosa, conocida como La voz de América Latina,  es considerada la mayor exponente del folclore argentino");
            put("event_word_options", "EDERSCME");
        }});
        // Nine distinct letters; PERCUSION uses each once.
        put("2024_06_13", new LinkedHashMap<>() {{
            put("SRI", "___ Lanka es un país insular del sudeste asiático");
            put("CUPE", "Automóvil, normalmente deportivo, que tiene dos puertas");
            put("CISNE", "Ave palmípeda de gran tamaño, plumaje blanco y largo cuello");
            put("CIPRES", "Libro del autor Miguel Delibes: La sombra del _____ es alargada");
            put("ESCUPIR", "Si te acercas mucho, te lo pueden hacer las llamas y las vicuñas");
            put("PERCUSION", "De origen cubano, el bongó es un instrumento de _________ formado por dos tambores pequeños");
            put("event_word_options", "EIOPNRUCS");
        }});
        // Seven letters with A three times; BACHATA and HATACA both need all three A.
        put("2024_06_14", new LinkedHashMap<>() {{
            put("CA", "Símbolo químico del calcio");
            put("CHA", "Repetida tres veces, esta sílaba es un baile cubano derivado de la rumba y el mambo");
            put("BATA", "Prenda con mangas y abierta por delante que utilizan los médicos");
            put("TACHA", "Defecto de una cosa que la hace imperfecta");
            put("HATACA", "Otra forma de llamar a un cucharón o cuchara grande de palo");
            put("BACHATA", "Género musical bailable, originario de República Dominicana y que se considera folclore urbano");
            put("event_word_options", "AHTBAAC");
        }});
        // Six distinct letters; the six-letter answer uses each once, and GERDA leaves out L.
        put("2024_06_15", new LinkedHashMap<>() {{
            put("DA", "Tercera persona del singular del presente de indicativo de dar");
            put("GEL", "Jabón para el cuerpo");
            put("REAL", "Que existe, que es de verdad");
            put("GERDA", "De apellido Taro, fue la priemera fotoperiodista de guerra");
            put("GARDEL", "Apellido del músico que, desde el siglo XX, es el mayor exponente del tango a nivel mundial");
            put("event_word_options", "ELDGAR");
        }});
        // Six letters with O twice; SONIDO and SODIO both use both O.
        put("2024_06_16", new LinkedHashMap<>() {{
            put("DO", "Primera nota de la escala musical");
            put("DOS", "Número de personas que pedalean en un tándem biplaza");
            put("INDO", "Río asiático, uno de los más largos del continente, que discurre por Pakistán, India y China");
            put("SODIO", "Elemento químico metálico de símbolo Na");
            put("SONIDO", "Las claves, de origen afro-cubano, son un instrumento con dos cilindros de madera que producen ______ al chocar");
            put("event_word_options", "NSDOIO");
        }});
        // Eight letters with E three times; MERENGUE uses all, and ENUMERE also needs three E.
        put("2024_06_17", new LinkedHashMap<>() {{
            put("GEN", "Secuencia de ADN permite la transmisión de los caracteres hereditarios");
            put("MENU", "Conjunto de platos que forman la carta de un restaurante");
            put("MUGRE", "Suciedad, porquería");
            put("GERMEN", "Primer tallo que brota de una planta");
            put("ENUMERE", "Primera persona del singular del pretérito perfecto simple de enumerar");
            put("MERENGUE", "Baile de pareja procedente de la República Dominicana interpretado con acordeones, tambores y saxofones");
            put("event_word_options", "EEUGMENR");
        }});
        // Seven distinct letters; VIOLETA uses all, and VITELA leaves out O.
        put("2024_06_18", new LinkedHashMap<>() {{
            put("VA", "Tercera persona del singular del presente de indicativo de ir");
            put("VIL", "Se dice de algo que se considera malvado");
            put("TILA", "Infusión que se hace con flores de tilo");
            put("LEIVA", "Músico español que formaba parte del dúo Pereza");
            put("VITELA", "Piel de vaca o ternera muy pulida que sirve para pintar o escribir en ella");
            put("VIOLETA", "______ Parra fue una popular cantante del folclore chileno");
            put("event_word_options", "OTLAVEI");
        }});
        // Six letters with A twice; MADERA uses all, and RAMA and MAREA need both A.
        put("2024_06_19", new LinkedHashMap<>() {{
            put("DM", "Mensaje privado que mandas en una red social");
            put("REA", "En femenino, persona que está presa");
            put("RAMA", "Cada una de las que nacen del tronco de un árbol");
            put("MAREA", "Movimiento del mar producido por la atracción del sol y de la luna");
            put("MADERA", "El güiro es un instrumento hecho de ______ que tiene pequeñas ranuras y una varilla metálica");
            put("event_word_options", "DERAAM");
        }});
        // Six letters with O twice; BOLERO uses all, and RO is the two-letter key.
        put("2024_06_20", new LinkedHashMap<>() {{
            put("RO", "Así termina este bolero");
            put("ROB", "___ Lowe es un actor de cine estadounidense");
            put("ORBE", "Esfera celeste");
            put("ROBLE", "Árbol fuerte, recio y de gran resistencia cuya madera es muy apreciada por los ebanistas");
            put("BOLERO", "Género musical de origen cubano que ha sido declarado Patrimonio Inmaterial de la Humanidad en 2023");
            put("event_word_options", "LROBOE");
        }});
    }};

    /**
     * Twenty consecutive day keys, each with the options entry put last, as in the month above.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> july = new LinkedHashMap<>() {{
        // Six letters with E and F twice; the six-letter answer uses all of them, and only four
        // answers are given.
        put("2024_07_01", new LinkedHashMap<>() {{
            put("LI", "En números romanos, 51");
            put("ELE", "Decimosegunda letra del alfabeto");
            put("FIEL", "Se dice que el perro es el más ___ de los amigos");
            put("EIFFEL", "Esta torre, construida para la Exposición Universal de 1889, es un emblemático símbolo de París");
            put("event_word_options", "LEEIFF");
        }});
        // Eight letters with A three times; ALHAMBRA, MALABAR and ALARMA each need all three A.
        put("2024_07_02", new LinkedHashMap<>() {{
            put("AL", "__-Ándalus fue el nombre que le dieron los musulmanes a la Península Ibérica");
            put("BAH", "Interjección que denota indiferencia o desdén");
            put("AMAR", "Sentir amor por algo o alguien");
            put("ALARMA", "El sonido que te despierta por las mañanas");
            put("MALABAR", "Juego de agilidad y destreza que hacen los malabaristas");
            put("ALHAMBRA", "Este monumento árabe nazarí fue construido en Granada (España) en el año 1238");
            put("event_word_options", "RHMABALA");
        }});
        // Eight distinct letters; LIBERTAD uses all, and the seven-letter answer leaves out D.
        put("2024_07_03", new LinkedHashMap<>() {{
            put("ALI", "Muhammad ___ fue uno de los mejores boxeadores de todos los tiempos");
            put("RITA", "Un refrán: Santa ____, ____, lo que se da no se quita");
            put("TILDE", "Signo ortográfico que se usa sobre determinadas vocales de las sílabas con acento");
            put("LITERA", "Cada una de las camas que se colocan una encima de otra en trenes, barcos, etc.");
            put("ALBERTI", "Apellido del poeta español de nombre Rafael que escribió Marinero en tierra");
            put("LIBERTAD", "Situada en la bahía de Nueva York, esta estatua fue un regalo de Francia y un símbolo de la ________");
            put("event_word_options", "IBDTLREA");
        }});
        // Nine letters with A three times; PATAGONIA uses all nine, APAGON two A.
        put("2024_07_04", new LinkedHashMap<>() {{
            put("GIN", "Bebida alcohólica cuyo complemento suele ser la tónica");
            put("TOGA", "La usaban los griegos y los romanos. En la actualidad, también los jueces");
            put("PITON", "Serpientes constrictora procedente de Asia y África");
            put("APAGON", "Lo que hay cuando se interrumpe inesperadamente el suministro eléctrico");
            put("PATAGONIA", "Región natural de glaciares y montañas ubicada en el sur de Argentina y Chile");
            put("event_word_options", "IOAPANATG");
        }});
        put("2024_07_05", new LinkedHashMap<>() {{
            put("RIN", "Pieza metálica central de la rueda de un vehículo sobre la que va montado el neumático");
            put("BRIT", "Oasis, Blur o Supergrass son algunas de las bandas más representativas del ____ Pop");
            put("BOTIN", "Calzado resistente que no cubre el tobillo y se usa para la práctica de algunos deportes");
            put("BRINCO", "Pequeño salto que se da levantando los pies del suelo con ligereza");
            put("NITRICO", "En química, ácido viscoso y muy corrosivo");
            put("BRITANICO", "El Big Ben es el reloj más famoso del mundo y está situado en el parlamento _________");
            put("event_word_options", "OCABRINTI");
        }});
        put("2024_07_06", new LinkedHashMap<>() {{
            put("LIC", "Medio licor");
            put("IBIS", "Ave zancuda de pico largo venerada por los egipcios ");
            put("LASCA", "Trozo pequeño y delgado desprendido de una piedra");
            put("ALICIA", "Nombre de la protagonista de la novela que se desarrollan en el país de las maravillas");
            put("BAILAIS", "Primera persona del plural del presente de indicativo del verbo bailar");
            put("BASILICA", "La ________ de San Pedro del Vaticano es una de las iglesias más grandes del mundo");
            put("event_word_options", "AIIACBSL");
        }});
        put("2024_07_07", new LinkedHashMap<>() {{
            put("PIA", "Lo hace el pájaro al cantar");
            put("IDEA", "Newton tuvo una muy buena cuando le golpeó la manzana");
            put("PRESA", "Animal que es cazado o pescado por otro");
            put("PRISMA", "Punto de vista o perspectiva con la que se ven las cosas");
            put("DEPRISA", "Adverbio que indica rapidez o celeridad");
            put("PIRAMIDES", "El sitio arqueológico de Teotihuacán alberga las _________ del Sol y la Luna");
            put("event_word_options", "DAIRISEMP");
        }});
        // Seven distinct letters; TEMPLOS, also the longest answer of an earlier day, uses all
        // seven.
        put("2024_07_08", new LinkedHashMap<>() {{
            put("TE", "Vigesimoprimera letra del abecedario");
            put("SEO", "En inglés, siglas de la optimización para motores de búsqueda en Internet");
            put("MOTE", "Sobrenombre que se da a una persona");
            put("TEMPO", "Ritmo de ejecución de una pieza musical");
            put("TEMPLOS", "Fushimi Inari, a las afueras de Kioto, es uno de los _______  más importantes de Japón");
            put("event_word_options", "LOESPTM");
        }});
        put("2024_07_09", new LinkedHashMap<>() {{
            put("BI", "Prefijo que indica dualidad");
            put("NON", "Sinónimo de impar");
            put("NOTA", "Puede ser musical o también el resultado de un examen");
            put("TAZON", "Una taza realmente grande");
            put("TANINO", "Compuesto químico natural presente en el vino que le aporta un sabor amargo");
            put("BIZANTINO", "Santa Sofía es el templo _________ más importante del mundo y fue construido en el año 532");
            put("event_word_options", "NBANIZOIT");
        }});
        // Six letters with E twice; PUENTE uses all six, and TENUE needs both E.
        put("2024_07_10", new LinkedHashMap<>() {{
            put("PT", "Símbolo químico del platino");
            put("PUE", "La primera mitad del pueblo");
            put("TUPE", "Lo que no dejaba de peinarse Danny Zuko en Grease");
            put("TENUE", "Delicado, delgado y débil");
            put("PUENTE", "A pesar de no ser el ______ más grande de San Francisco, el Golden Gate es el más famoso");
            put("event_word_options", "ENUTPE");
        }});
        // Eleven letters, with E three times and S twice. PRESIDENTES uses all eleven, and
        // PEDESTRE and RESIDENTE need all three E.
        put("2024_07_11", new LinkedHashMap<>() {{
            put("SED", "Necesidad de beber");
            put("SIEN", "Cada una de las dos partes laterales de la cabeza");
            put("DENTE", "Al _____ es el estado óptimo para cocinar la pasta italiana");
            put("INERTE", "Que está inmóvil y paralizado, sin vida");
            put("PEDESTRE", "Persona que anda a pie");
            put("RESIDENTE", "En medicina, el médico que está de prácticas en un hospital");
            put("PRESIDENTES", "Los rostros de cuatro ________ de Estados Unidos están en el famoso Monte Rushmore");
            put("event_word_options", "EPRNTEDESIS");
        }});
        put("2024_07_12", new LinkedHashMap<>() {{
            put("PH", "Medida que indica la acidez o la alacalinidad del agua");
            put("RABO", "Extremidad de la columna vertebral que tienen algunos animales");
            put("PODAR", "Cortar las ramas superfluas de los árboles");
            put("RAPIDO", "Que va a gran velocidad");
            put("HIBRIDO", "Dicho de una cosa: que es producto de elementos de distinta naturaleza");
            put("PROHIBIDA", "La Ciudad _________, en Pekín, fue la residencia oficial de los emperadores de China hasta 1912");
            put("event_word_options", "RHDBOIPAI");
        }});
        // Eight letters with A three times; ALEMANIA uses all, and LAMINA two A.
        put("2024_07_13", new LinkedHashMap<>() {{
            put("MN", "Símbolo químico del manganeso");
            put("MAL", "Así empiezan los malabares");
            put("LIMA", "Cítrico de color verde y sabor agridulce");
            put("MILAN", "Ciudad italiana que es la capital mundial de la moda y el diseño");
            put("LAMINA", "Plancha delgada, generalmente de metal");
            put("ALEMANIA", "País donde se encuentra La Puerta de Brandeburgo, situada en el corazón de Berlín");
            put("event_word_options", "ANLAAMEI");
        }});
        // Eight letters with E twice; TERMALES uses all, and ESTELAR needs both E.
        put("2024_07_14", new LinkedHashMap<>() {{
            put("ALE", "Un apodo cercano para tu amiga Alejandra");
            put("META", "Lugar donde termina una carrera");
            put("LETRA", "En singular, cada una de las veintisiete que tiene el abecedario");
            put("MARTES", "El segundo día de la semana, aunque no en todos los países");
            put("ESTELAR", "Perteneciente o relativo a las estrellas");
            put("TERMALES", "Yellowstone fue el primer parque nacional del mundo, conocido por sus géiseres y fuentes ________");
            put("event_word_options", "STLEMERA");
        }});
        put("2024_07_15", new LinkedHashMap<>() {{
            put("PRE", "Prefijo que indica anterioridad local o temporal");
            put("ROSA", "Color que es la mezcla del rojo y el blanco");
            put("ETERNO", "Que no tiene principio ni fin");
            put("EXPERTA", "Dicho de una persona: especializada o con grandes conocimientos en una materia");
            put("SOSTENER", "Sustentar, mantener algo en firme");
            put("PARENTESIS", "Signo ortográfico doble utilizado para incluir aclaraciones en el texto");
            put("EXPRESIONISTA", "La Casa de la Ópera de Sídney es una construcción _____________ clave del siglo XX");
            put("event_word_options", "RTOXEISSEAIPN");
        }});
        // Seven letters with A twice; CAMBOYA uses all, and COBAYA and AYA need both A.
        put("2024_07_16", new LinkedHashMap<>() {{
            put("YA", "Inmediatamente, ahora mismo");
            put("AYA", "Persona encargada de cuidar niños o jóvenes y de su crianza y educación");
            put("MAYO", "Quinto mes del año");
            put("COMBA", "Juego infantil que consiste en saltar por encima de una cuerda");
            put("COBAYA", "Otra forma de llamar al conejillo de Indias");
            put("CAMBOYA", "Angkor Wat, construido en el siglo XII, es el monumento religioso más grande del mundo y el emblema de este país");
            put("event_word_options", "YOBCAAM");
        }});
        // Seven letters: A three times, C twice, and D and S once. CASCADA uses all seven, and
        // CASACA needs three A and two C.
        put("2024_07_17", new LinkedHashMap<>() {{
            put("SD", "Tarjeta digital que se utiliza en los dispositivos móviles para ampliar la memoria");
            put("CDS", "Varios discos compactos");
            put("DACA", "El Toma y ____ es el trueque simultáneo de dos cosas ");
            put("CASCA", "Corteza de ciertos árboles que se usa para curtir las pieles");
            put("CASACA", "Prenda masculina ceñida al cuerpo que se utilizaba entre los siglos XVII y XIX");
            put("CASCADA", "Ubicada en el Parque Nacional Canaima, en Venezuela, el Salto del Ángel es la _______ más alta del mundo");
            put("event_word_options", "SDACACA");
        }});
        // Ten distinct letters; MODERNISTA uses all, and SARMIENTO leaves out D. TREN is the
        // shortest answer.
        put("2024_07_18", new LinkedHashMap<>() {{
            put("TREN", "El medio de transporte favorito de Sheldon Cooper (The Big Bang Theory)");
            put("NIETO", "El hijo de tu hijo");
            put("DENTRO", "El contrario de fuera");
            put("TIMADOR", "Estafador, persona que tima");
            put("MODESTIA", "Cualidad de quien es modesto y humilde");
            put("SARMIENTO", "Vástago de la vid del que brotan las hojas y los racimos de uvas");
            put("MODERNISTA", "La Sagrada Familia (Barcelona) es un templo __________ diseñado por Antoni Gaudí");
            put("event_word_options", "RATISMNDOE");
        }});
        // Nine letters with A twice; FORTALEZA uses all nine, and OLFATEAR and ALTEZA need both A.
        put("2024_07_19", new LinkedHashMap<>() {{
            put("FEO", "Antónimo de bello");
            put("ORLA", "Lámina de papel en la que se agrupan las fotos de una promoción escolar");
            put("FAROL", "Un pequeño faro luminoso");
            put("ALTEZA", "Tratamiento que se da a la realeza: Su majestad, su ______");
            put("OLFATEAR", "Oler con ahínco y de forma persistente");
            put("FORTALEZA", "La Torre de Belém sirvió como _________ y como puerto de comercio entre Europa, China e India");
            put("event_word_options", "ZFOREATAL");
        }});
        // Six letters with A twice; PASCUA uses all, and ASPA and CASPA need both A.
        put("2024_07_20", new LinkedHashMap<>() {{
            put("AS", "En la baraja, carta que representa el número uno");
            put("PUA", "Chapa triangular con la que se tocan instrumentos como la guitarra o el bajo");
            put("ASPA", "Conjunto de dos maderas atravesadas la una sobre la otra con forma de X");
            put("CASPA", "Pequeñas escamas de piel que se forman en el cuero cabelludo");
            put("PASCUA", "Esta isla chilena es famosa por sus estatuas de piedra gigantes, llamadas moáis");
            put("event_word_options", "SPAACU");
        }});
    }};

    /**
     * Twenty consecutive day keys, options last in each day.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> august = new LinkedHashMap<>() {{
        // Seven letters with A and T twice; ATLETAS uses all seven, and ESTALA needs both A. There
        // is no two-letter answer.
        put("2024_08_01", new LinkedHashMap<>() {{
            put("ASA", "Las sartenes tienen un ___ para agarrarlas");
            put("TELA", "El raso y el terciopelo son tipos de ____");
            put("TESLA", "Inventor que contribuyó al diseño del suministro de electricidad de corriente alterna");
            put("ESTALA", "Establo o caballeriza donde se guardan los caballos");
            put("ATLETAS", "Deportistas profesionales que compiten en los Juegos Olímpicos");
            put("event_word_options", "ETASLTA");
        }});
        // Seven letters with A and L twice; MEDALLA uses all, and MALLA needs both L.
        put("2024_08_02", new LinkedHashMap<>() {{
            put("DE", "Cuarta letra del alfabeto");
            put("ALA", "Interjeción para dar ánimo o meter prisa");
            put("DAMA", "La ____ y el vagabundo es una película de Disney");
            put("MALLA", "Cuadrilátero formado por hilos que se cruzan y que constituye el tejido de la red");
            put("MEDALLA", "El primer clasificado en una competición se lleva la ________ de oro");
            put("event_word_options", "ELMDALA");
        }});
        // Seven letters with A twice; FRANCIA uses all, and AFRICA and NACAR both need two A.
        put("2024_08_03", new LinkedHashMap<>() {{
            put("FIN", "¿El ___ justifica los medios?");
            put("CIAN", "Dicho de un color: azul verdoso, complementario del rojo");
            put("NACAR", "Capa interna de las tres que forman la concha de los moluscos");
            put("AFRICA", "Continente en el que están países como Egipto o Marruecos");
            put("FRANCIA", "Los Juegos Olímpicos de 2024 se celebrán en este país");
            put("event_word_options", "ACNFARI");
        }});
        put("2024_08_04", new LinkedHashMap<>() {{
            put("PIN", "Código de acceso");
            put("NETO", "El salario que te queda después de deducir los impuestos");
            put("ICONO", "Imágenes que se utilizan para invocar acciones");
            put("MITICO", "Mitológico, legendario");
            put("CENTIMO", "Cada una de las cien partes de un todo");
            put("PIMIENTO", "El chile y el ají son variedades de _______");
            put("COMPETICION", "Los Juegos Olímpicos son la ___________ más interncional del mundo deportivo");
            put("event_word_options", "OTONCPMIECI");
        }});
        put("2024_08_05", new LinkedHashMap<>() {{
            put("MIL", "Valor del número romano M");
            put("APIO", "Planta comestible de tallo largo de la familia de las apiáceas");
            put("PALIO", "Dosel colocado sobre cuatro varas largas bajo el que se llevan imágenes en procesión");
            put("MIOPIA", "Defecto de la refracción del ojo que afecta a la visión de los objetos lejanos");
            put("OLIMPIA", "Ciudad griega en la que se celebraron los primeros Juegos Olímpicos");
            put("event_word_options", "POMAIIL");
        }});
        // Eight letters with A twice; PATINAJE uses all eight, and TINAJA needs both A.
        put("2024_08_06", new LinkedHashMap<>() {{
            put("TIA", "La hermana de tu madre");
            put("JANE", "___ Fonda, actriz estadounidense");
            put("APNEA", "Interrupción temporal de la respiración");
            put("TINAJA", "Vasija grande de barro cocido más ancha por el medio que por los extremos");
            put("PATINAJE", "Sobre hielo, es uno de los deportes más populares de los Juegos Olímpicos de invierno");
            put("event_word_options", "ATNJAIEP");
        }});
        // Seven distinct letters; ESTADIO, already the longest answer of an earlier day, uses them
        // all here too.
        put("2024_08_07", new LinkedHashMap<>() {{
            put("SI", "La nota más afirmativa de la escala musical");
            put("IDA", "Acción de ir de un lugar a otro");
            put("AEDO", "Cantor épico de la antigua Grecia");
            put("ESTIO", "Otra forma de llamar al verano");
            put("ASEDIO", "Acción de cercar un lugar fortificado");
            put("ESTADIO", "Gran recinto con gradas en el que se celebran las competiciones deportivas");
            put("event_word_options", "AIEOTDS");
        }});
        // Nine letters with E twice; CEREMONIA uses all nine, and CAMERINO leaves out one E.
        put("2024_08_08", new LinkedHashMap<>() {{
            put("CENA", "La última comida del día");
            put("NORIA", "Atracción de feria en forma de gran rueda con asientos que gira verticalmente");
            put("MINERO", "Persona que trabaja en la mina");
            put("ROMANCE", "Así se llaman las lenguas que proceden del latín");
            put("CAMERINO", "Sala en la que los artistas se preparan antes de actuar");
            put("CEREMONIA", "La _______ de apertura marca el comienzo de los Juegos Olímpicos");
            put("event_word_options", "MOIRENEAC");
        }});
        put("2024_08_09", new LinkedHashMap<>() {{
            put("CAR", "Un coche inglés");
            put("ACTO", "Cada una de las partes en las que se divide una obra de teatro");
            put("CORVA", "Adjetivo que indica: arqueada o combada");
            put("ACTIVO", "Que es dinámico, enérgico, vivo");
            put("VITORIA", "Capital de la provincia de Álava, ubicada en el País Vasco");
            put("VICTORIA", "La consigue quien logra vencer en las pruebas deportivas olímpicas");
            put("event_word_options", "OTRAIVCI");
        }});
        // Six letters with R twice; RECORD uses all six.
        put("2024_08_10", new LinkedHashMap<>() {{
            put("CO", "Prefijo que significa reunión o agregación");
            put("REC", "Botón que inicia la grabación en una cámara de vídeo");
            put("DOCE", "Siete más cinco");
            put("CEDRO", "Árbol de gran tamaño muy utilizado para la ornamentación de parques");
            put("RECORD", "Lo baten los atletas cuando superan la mejor marca lograda hasta la fecha");
            put("event_word_options", "DORRCE");
        }});
        // Eight letters with A twice; ANTORCHA uses all, and ANA, TARA and CANTARO each need both
        // A.
        put("2024_08_11", new LinkedHashMap<>() {{
            put("ANA", "__ de Armas, actriz cubanoespañola");
            put("TARA", "Defecto o mancha que disminuye el valor de algo");
            put("AORTA", "Arteria que nace del ventrículo izquierdo del corazón y es la mayor del cuerpo");
            put("TACHON", "Borrón que se hace sobre lo escrito para borrarlo u ofuscarlo");
            put("CANTARO", "Vasija grande de barro o metal con una o dos asas");
            put("ANTORCHA", "Con su llama se enciende el pebetero olímpico");
            put("event_word_options", "CTOHARAN");
        }});
        // Ten letters with E twice; DELEGACION uses all ten, and ELENA and ENLACE need both E.
        // There is no two- or three-letter key.
        put("2024_08_12", new LinkedHashMap<>() {{
            put("NIDO", "El hogar de las aves");
            put("ELENA", "Por el amor de esta mujer empezó la guerra de Troya");
            put("ENLACE", "Un casamiento también se llama así");
            put("DECENIO", "Período de diez años");
            put("DOLENCIA", "Indisposición, achaque, enfermedad");
            put("DELEGACION", "Cada uno de los equipos que compiten en nombre de su país durante las olimpiadas");
            put("event_word_options", "NAOEDILGEC");
        }});
        // Six distinct letters; BRONCE uses all, and COBRE leaves out N.
        put("2024_08_13", new LinkedHashMap<>() {{
            put("BR", "Símbolo químico del bromo");
            put("BEN", "Nombre del popular actor que se apellida Affleck");
            put("RENO", "Ciervo de los países del norte que tira del trineo de Santa");
            put("COBRE", "Otro metal que es un excelente conductor del calor");
            put("BRONCE", "Metal del que está hecha la medalla del tercer clasificado olímpico");
            put("event_word_options", "COBREN");
        }});
        // Six distinct letters; HIMNOS uses all six.
        put("2024_08_14", new LinkedHashMap<>() {{
            put("NI", "Conjunción para coordinar frases que denotan negación");
            put("OHM", "Esta ley sirve para entender los fundamentos de los circuitos eléctricos");
            put("SINO", "Otro nombre para el destino");
            put("SIMON", "Formó junto a Garfunkel uno de los grupos más populares de los 60");
            put("HIMNOS", "En plural, composición musical que suena en honor al ganador de una prueba");
            put("event_word_options", "NMSOIH");
        }});
        // Seven letters with A twice; MARATON uses all, and ANOTAR needs both A.
        put("2024_08_15", new LinkedHashMap<>() {{
            put("MOR", "Locución preposicional que significa: Por causa de");
            put("AMOR", "Lo sientes por las personas a las que quieres");
            put("TRONA", "Silla de patas altas para dar de comer a los niños pequeños");
            put("ANOTAR", "Tomar notas por escrito");
            put("MARATON", "Esta prueba se celebró por primera vez en los Juegos Olímpicos modernos de 1896");
            put("event_word_options", "NATMOAR");
        }});
        // Eight distinct letters; LONGITUD uses all, and INDULTO leaves out G.
        put("2024_08_16", new LinkedHashMap<>() {{
            put("UTIL", "Que sirve para algo");
            put("GUION", "Se lo aprenden los actores antes de rodar una película");
            put("GUINDO", "Especie de cerezo de hojas más pequeñas y fruto más ácido");
            put("INDULTO", "Gracia por la cual se remite o conmuta una pena");
            put("LONGITUD", "El salto de ________ es una de las competiciones olímpicas más antiguas");
            put("event_word_options", "GDONULTI");
        }});
        // Nine letters with A twice; BARCELONA uses all nine, and BANCAL and ALBERCA need both A.
        put("2024_08_17", new LinkedHashMap<>() {{
            put("CON", "A, ante, bajo, cabe, ___, contra, de, ...");
            put("BOCA", "Parte del cuerpo que contiene la lengua y los dientes");
            put("RONCA", "Dicho de la voz o de un sonido: áspera y bronca");
            put("BANCAL", "Rellano de tierra que se hace en un terreno pendiente y que se utiliza para el cultivo");
            put("ALBERCA", "Depósito artificial de agua para el riego");
            put("BARCELONA", "Ciudad donde se celebraron los Juegos Olímpicos de 1992");
            put("event_word_options", "AENAORCBL");
        }});
        // Seven distinct letters; ESGRIMA uses all, and GRISMA leaves out E.
        put("2024_08_18", new LinkedHashMap<>() {{
            put("GAS", "El oxígeno y el ozono lo son");
            put("MIGA", "Parte blanda del pan cubierta por la corteza");
            put("SIGMA", "Letra del alfabeto griego que corresponde a la S del latino");
            put("GRISMA", "Una pizca de algo");
            put("ESGRIMA", "Uno de los deportes que ha estado presente en todas las ediciones de las olimpiadas");
            put("event_word_options", "GEISMAR");
        }});
        // Eight letters with N twice; NACIONES uses all, and SANCION and NEON need both N.
        put("2024_08_19", new LinkedHashMap<>() {{
            put("CAO", "Así termina el cacao");
            put("NEON", "El gas noble de símbolo Ne");
            put("CENSO", "Lista de la población de un pueblo o nación");
            put("SECANO", "Tierra de labor que no tiene riego más allá de la lluvia");
            put("SANCION", "Pena que una ley o un reglamento establece para sus infractores");
            put("NACIONES", "Más de 200 ______ participan en cada edición de los Juegos Olímpicos");
            put("event_word_options", "ACENNSIO");
        }});
        // Six distinct letters; COMITE uses all six.
        put("2024_08_20", new LinkedHashMap<>() {{
            put("MI", "Tercera nota de la escala musical");
            put("TIO", "El hermano de tu padre");
            put("ITEM", "Cada uno de los artículos o capítulos de los que consta una escritura");
            put("ETICO", "Recto, justo y conforme a la moral");
            put("COMITE", "El ______ Olímpico Internacional es el organo encargado de organizar los Juegos Olímpicos");
            put("event_word_options", "ITEMCO");
        }});
    }};

    /**
     * Last month with day entries: twenty consecutive day keys with the options entry put last.
     * The three fields after it have no entries.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> september = new LinkedHashMap<>() {{
        // Eight letters with A twice; CLAQUETA uses all eight, and CAUTELA leaves out Q. The
        // shortest answer, CELA, has four letters.
        put("2024_09_01", new LinkedHashMap<>() {{
            put("CELA", "Apellido del escritor español que fue autor de La Colmena");
            put("CELTA", "Pueblo europeo de la Edad de Hierro que hablaba lenguas célticas");
            put("ACTUAL", "Algo que ocurre en el presente");
            put("CAUTELA", "Precaución con la que se hace una determinada cosa");
            put("CLAQUETA", "Dispositivo que facilita la sincronización de imagen y sonido en el cine");
            put("event_word_options", "TACUAQEL");
        }});
        // Eight letters with A, N and T twice; CANTANTE uses all, and ANTENA needs both N.
        put("2024_09_02", new LinkedHashMap<>() {{
            put("ACA", "En este lugar o cerca de él");
            put("CATA", "Forma corta para llamar a Catalina");
            put("ACATE", "Primera persona del subjuntivo del verbo acatar");
            put("ANTENA", "Los caracoles tienen dos de ellas en la cabeza para orientarse");
            put("CANTANTE", "El ________ de jazz fue la primera película sonora y se estrenó en 1927");
            put("event_word_options", "ACTTENAN");
        }});
        // Seven letters with E twice; the seven-letter answer uses all of them, and only four
        // answers are given.
        put("2024_09_03", new LinkedHashMap<>() {{
            put("MIL", "Diez elevado a la potencia de tres");
            put("MIEL", "La sustancia que producen las abejas");
            put("EMULE", "En los años 2000 era un programa de intercambio de archivos para descargar música");
            put("LUMIERE", "Estos hermanos patentaron en cinematógrafo en el año 1895");
            put("event_word_options", "ELIURME");
        }});
        // Nine distinct letters; ARQUETIPO uses all, and PORQUETA leaves out I.
        put("2024_09_04", new LinkedHashMap<>() {{
            put("OPA", "En economía, oferta pública dirigida a los socios de una compañía cotizada en bolsa");
            put("RITO", "Conjunto de reglas establecidas para el culto y las ceremonias religiosas");
            put("POETA", "El oficio de Gabriela Mistral");
            put("EUROPA", "Continente en el que están ciudades como Londres, París, Roma o Barcelona");
            put("PIRUETA", "Cabriola, voltereta, acrobacia");
            put("PORQUETA", "Otro nombre para el insecto conocido como cochinilla");
            put("ARQUETIPO", "El _________ de la Femme Fatale es una de las principales características del Cine Noir");
            put("event_word_options", "OQARTIPUE");
        }});
        // Seven distinct letters; SEPTIMO uses all, and TIEMPO leaves out S.
        put("2024_09_05", new LinkedHashMap<>() {{
            put("PIS", "Forma coloquial de llamar a la orina");
            put("MITO", "El ____ de la caverna lo ideó Platón");
            put("MIOPE", "Dicho de una persona: que no ve bien de lejos ");
            put("TIEMPO", "Silvio Rodríguez cantaba: El ______ está a favor de los pequeños");
            put("SEPTIMO", "El cine también es conocido como el _______ arte");
            put("event_word_options", "POIEMTS");
        }});
        // Nine letters with C and E twice; SECUENCIA uses all nine, and ESENCIA needs both E.
        put("2024_09_06", new LinkedHashMap<>() {{
            put("CIA", "Agencia Central de Inteligencia de Estados Unidos");
            put("ACNE", "Patología de la piel típica de la adolescencia");
            put("SAUCE", "Árbol nativo del este de Asia conocido por ser llorón");
            put("SUECIA", "Los premios Nobel se entregan en Estocolmo, capital de este país");
            put("ESENCIA", "Lo más importante y característico de una cosa");
            put("SECUENCIA", "Plano o serie de planos que constituyen la unidad argumental de una película");
            put("event_word_options", "ACSEUEINC");
        }});
        // Seven letters with C twice; CIENCIA uses all, and CINC and CECINA need both C.
        put("2024_09_07", new LinkedHashMap<>() {{
            put("CAE", "Tercera persona del singular del presente de caer");
            put("CINC", "Elemento atómico de símbolo Zn");
            put("ENCIA", "Carne que cubre interiormente las mandíbulas y protege la dentadura");
            put("CECINA", "Carne salada, enjuta y seca al aire, al sol o al humo");
            put("CIENCIA", "Viaje a la Luna, de 1902, fue el primer film de _______ ficción");
            put("event_word_options", "IACINCE");
        }});
        // Nine letters with A and O twice; FOTOGRAMA uses all nine. Lengths jump from AMARGO, at
        // six, to nine.
        put("2024_09_08", new LinkedHashMap<>() {{
            put("AMA", "En femenino, poseedora de algo");
            put("MAGO", "Harry Potter o Gandalf lo son");
            put("FAGOT", "Instrumento musical de viento que toca el fagotista");
            put("AMARGO", "Este es el sabor de la hiel");
            put("FOTOGRAMA", "Cada una de las imágenes que se suceden en una cinta de película");
            put("event_word_options", "RFOOMATAG");
        }});
        // Nine letters with E and S twice; FRANCESES uses all nine, and CERES and ENCARES need
        // both E.
        put("2024_09_09", new LinkedHashMap<>() {{
            put("FER", "Así llaman sus amigos a Fernando");
            put("ARES", "En la mitología griega, dios olímpico de la guerra");
            put("CERES", "Uno de los planetas enanos del sistema solar");
            put("CENEFA", "Dibujo decorativo que consiste en elementos repetidos de un mismo adorno");
            put("ENCARES", "Segunda persona del singular del presente del verbo encarar");
            put("FRANCESES", "La Nouvelle Vague hace referencia al grupo de cineastas _________ de finales de los 50");
            put("event_word_options", "RSCAFSENE");
        }});
        // Eleven letters with A, N and O twice; CONTRAPLANO uses all eleven, and PLANCTON needs
        // both N.
        put("2024_09_10", new LinkedHashMap<>() {{
            put("CAPO", "En Italia, el jefe");
            put("CORAL", "La Gran Barrera de esta especie marina está en Australia");
            put("ANCORA", "Otro nombre para el ancla de una embarcación");
            put("PLATANO", "Fruta tropical de cáscara amarilla y sabor muy dulce");
            put("PLANCTON", "Conjunto de diminutos organismos animales y vegetales presentes en aguas saladas y dulces");
            put("CONTRAPLANO", "Encuadre tomado desde un punto de vista opuesto al anterior en una misma escena");
            put("event_word_options", "OALOATNCPRN");
        }});
        put("2024_09_11", new LinkedHashMap<>() {{
            put("DIN", "Cada uno de los formatos normalizados que se aplican al papel de escritura");
            put("ONCE", "La cuarta parte de 44");
            put("CONDE", "Persona con el título nobiliario inmediatamente inferior al de marqués.");
            put("INDICO", "Océano que baña las playas de Australia");
            put("EDICION", "El western Centauros del Desierto fue revolucionario por su concepto fotográfico y su _____ veloz");
            put("event_word_options", "ICDONIE");
        }});
        // Six letters with O twice; SONORA uses all six, and SORNA one O.
        put("2024_09_12", new LinkedHashMap<>() {{
            put("NA", "El sodio en la tabla periódica");
            put("SAN", "En japonés, sufijo honorífico que se utiliza tras el nombre en señal de respeto");
            put("ASNO", "Otra palabra para referirse a un burro");
            put("SORNA", "Tono burlón con que se expresa ironía");
            put("SONORA", "La música que aparece en una obra cinematográfica forma parte de su banda ______");
            put("event_word_options", "NSAOOR");
        }});
        // Seven letters with O and R twice; BROMURO uses all, and BOOM needs both O.
        put("2024_09_13", new LinkedHashMap<>() {{
            put("MU", "Onomatopeya que representa la voz del toro y de la vaca");
            put("BRO", "Apócope de la palabra Brother que utilizan los jóvenes");
            put("BOOM", "Éxito o auge repentino de algo");
            put("RUMBO", "Camino y senda que alguien se propone seguir en lo que intenta o procura");
            put("BROMURO", "El _______ de plata es el componente químico más presente en una cinta cinematográfica");
            put("event_word_options", "OUOBMRR");
        }});
        // Seven letters with A twice; MAESTRA uses all, and ASMA needs both A.
        put("2024_09_14", new LinkedHashMap<>() {{
            put("AES", "La palabra Lasaña tiene tres");
            put("ASMA", "Enfermedad de los bronquios que se caracteriza por la dificultad para respirar");
            put("SAETA", "Arma blanca arrojadiza que se lanza con un arco, una ballesta o una cerbatana");
            put("TERMAS", "Baños públicos de los antiguos pueblos romanos");
            put("MAESTRA", "Ciudadano Kane es una obra _______ del cine por su innovación en la música, la fotografía y la narración");
            put("event_word_options", "ASARMTE");
        }});
        // Eight letters with A and L twice; TAQUILLA uses all, and QUILLA and ALQUILA both need
        // the two L.
        put("2024_09_15", new LinkedHashMap<>() {{
            put("LIA", "___ (con tus besos) es uno de los temas más populares de la cantante Ana Belén");
            put("AULA", "Sala donde se dan las clases");
            put("TALLA", "Medida convencional usada en la fabricación de prendas de vestir");
            put("QUILLA", "Pieza de madera o hierro que va de popa a proa por la parte inferior del barco");
            put("ALQUILA", "Lo puede hacer un propietario con su segunda vivienda");
            put("TAQUILLA", "Pequeño despacho en el que se venden las entradas de cine y otros espectáculos");
            put("event_word_options", "UTIAALQL");
        }});
        // Six distinct letters; HALCON uses all six.
        put("2024_09_16", new LinkedHashMap<>() {{
            put("AL", "Nombre de uno de los protagonistas de la película El Padrino");
            put("CAO", "En Cuba y República Dominicana, ave carnívora de la familia de los córvidos");
            put("LONA", "Tela fuerte de algodón o cáñamo utilizada en velas de navío, toldos y tiendas de campaña");
            put("ANCHO", "Holgado, muy amplio");
            put("HALCON", "El ______ Maltés (John Huston, 1941) es considerada la obra que marca el comienzo del Cine Noir");
            put("event_word_options", "LOCANH");
        }});
        // Eight letters with O twice; VITAFONO uses all, and FOTO needs both O.
        put("2024_09_17", new LinkedHashMap<>() {{
            put("FIA", "Federación Internacional del Automóvil");
            put("FOTO", "La puedes subir a Instagram o Facebook, por ejemplo");
            put("OVINO", "Dicho del ganado que genera lana");
            put("NATIVO", "Nacido en un lugar determinado");
            put("VITAFONO", "Primer sistema de cine sonoro que permitía grabar sonido y sincronizarlo con la imagen");
            put("event_word_options", "FAOOTNVI");
        }});
        // Eleven letters with B twice; BLOCKBUSTER uses all eleven, and BURLESCO one B.
        put("2024_09_18", new LinkedHashMap<>() {{
            put("UES", "El plural de la letra U");
            put("RETO", "Provocación o llamamiento al duelo o desafío");
            put("BUSTO", "Parte superior del cuerpo humano");
            put("TREBOL", "Encontrar uno de cuatro hojas da buena suerte");
            put("ETRUSCO", "También conocidos como tirrenos, este pueblo de la antigüedad se asentó en la Toscana");
            put("BURLESCO", "Festivo, jocoso y sin formalidad");
            put("BLOCKBUSTER", "En inglés, películas que consiguen muchísimo éxito en taquilla");
            put("event_word_options", "UCKTROBLEBS");
        }});
        // Six distinct letters; RODAJE uses all six, and ED is the two-letter answer.
        put("2024_09_19", new LinkedHashMap<>() {{
            put("ED", "Nombre del cantante de apellido Sheeran");
            put("AJO", "El ingrediente principal del alioli");
            put("ODRE", "Cuero cosido que sirve para contener líquidos como vino o aceite");
            put("JADEO", "Acción de respirar anhelosamente por efecto de algún trabajo o ejercicio impetuoso");
            put("RODAJE", "Así se llama el proceso de grabación de una película cinematográfica");
            put("event_word_options", "DJAOER");
        }});
        // Nine letters with A twice; PALOMITAS uses all nine, and LASTIMA leaves out O and P.
        put("2024_09_20", new LinkedHashMap<>() {{
            put("LOA", "Acción y efecto de alabar");
            put("MASA", "Magnitud física que expresa la cantidad de materia de un cuerpo");
            put("TAMAL", "Alimento precolombino preparado con una masa rellena envuelta en hojas vegetales");
            put("POSTAL", "Tarjeta que mandas a un ser querido cuando visitas otro país");
            put("LASTIMA", "Compasión que se siente por alguien que sufre");
            put("PALOMITAS", "Maíz que puedes disfrutar mientras ves una película en el cine");
            put("event_word_options", "SPATAMLOI");
        }});
    }};

    /**
     * No day entries, so this month's case returns a map of size zero; unlike the map given for
     * unknown keys, it is this same field on every call.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> october = new LinkedHashMap<>() {{
    }};

    /**
     * Empty like the field above; the matching case hands back this shared map with no days.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> november = new LinkedHashMap<>() {{
    }};

    /**
     * Empty as well; all three months with no entries still have their own case label, so they
     * never reach the default branch.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, String >> december = new LinkedHashMap<>() {{
    }};

    /**
     * Chooses a month field with a String switch, which matches case labels by equals. The value
     * returned is the field object itself, not a copy, so a put or remove by one caller changes
     * what every later caller of the shared instance sees. A null month makes the switch throw
     * NullPointerException before any case is tried.
     */
    public LinkedHashMap<String, LinkedHashMap<String, String >> getPuzzlesByMonth(String month) {
        // Only the default path returns this object, because every matched case replaces the
        // reference with a month field. For an unknown key, such as a full day key, the result is
        // a new empty map on each call.
        LinkedHashMap<String, LinkedHashMap<String, String >> map = new LinkedHashMap<>();
        // Labels are exact strings, so a key written with a hyphen, without the leading zero in
        // the month or with surrounding spaces falls through to default.
        switch (month) {
            // Each label pairs one month key with one field; the twelve labels run in calendar
            // order, and each month appears once.
            case "2024_01":
                map = january;
                break;
            case "2024_02":
                map = february;
                break;
            case "2024_03":
                map = march;
                break;
            case "2024_04":
                map = april;
                break;
            case "2024_05":
                map = may;
                break;
            case "2024_06":
                map = june;
                break;
            case "2024_07":
                map = july;
                break;
            case "2024_08":
                map = august;
                break;
            case "2024_09":
                map = september;
                break;
            // The last three labels select fields with no entries, so callers get an empty map
            // that is still shared across calls.
            case "2024_10":
                map = october;
                break;
            case "2024_11":
                map = november;
                break;
            case "2024_12":
                map = december;
                break;
            // Leaves the fresh empty map in place, so an unmatched key yields an empty result
            // rather than null.
            default:
                break;
        }
        // Either a month field, shared by all callers, or the empty map created at the top of this
        // call.
        return map;
    }

}
